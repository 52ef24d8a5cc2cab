import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.StringItem;

/**
 * Single text page whose command returns to the clock through the listener JClock registers in
 * ShowTxtHelp.
 */
public class HelpForm extends Form
{
	// Form che mostra il testo di aiuto.

	static final String START_COMMAND_LABEL     = "Back";

	JClock applicazione;

	//==============================================================================================
	// COSTRUTTORE
	//==============================================================================================
	public HelpForm(JClock applicazione_, String testo)
	{
		// Costruttore della classe che invoca super
		// con le caratteristiche della form.

		super("");

		applicazione=applicazione_;

		// Inserisco un riquadro di testo

		append(new StringItem(null, testo ));

		// Crea e attacca il comando per tornare all'orologio

		Command start = new Command(START_COMMAND_LABEL, Command.SCREEN, 0);
		addCommand(start);
	}

	/**
	 * Any command, whatever c and d are, goes back to the clock.
	 */
	public void commandAction(Command c, Displayable d)
	{
		applicazione.StartClock();
	}
}
