/*
 * Runs the watch as a MIDlet. startApp builds the clock canvas, the intro canvas and the text help
 * form, loads the dial image and shows the intro first. The intro, the picture help and the text
 * help each return to the clock through StartClock. The clock's keys call ShowHelp, ShowTxtHelp or
 * distruggiApplicazione. The canvas's ferma flag is shared with the repaint thread, which keeps
 * running only while it is false.
 */
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

public class JClock extends MIDlet implements CommandListener
{

	Display display;
	ClockCanvas canvas;
	Intro introCanvas;
	HelpForm txtHelp;

	Image HelpImage=null;
	String testo= "";

	protected void destroyApp(boolean b)
	{
		display.setCurrent(null) ;
		notifyDestroyed();
	}

	protected void pauseApp()
	{
	}

	protected void startApp()
	{
		display=Display.getDisplay(this);
		// Building the canvas already starts the repaint thread, so the clock repaints in the
		// background while the intro is shown.
		canvas = new ClockCanvas(this);
		introCanvas = new Intro(this);

testo=
"ROLEK OPERATING MANUAL 1.1\n\n"+
"Thank you for purchasing this fine ROLEK watch. \n"+
"By default, your watch will display hours, minutes and seconds.\n"+
"Every quarter of hour the lights will flash the screen.\n"+
"Every hour sharp the bell will ring twice.\n"+
"You can change these functions from the clock screen.\n"+
"Press key 1 to toggle the hour chime on and off. "+
"The bell icon on the screen will"+
"be black if the chime is on, white if it is off.\n"+
"Press key 2 to toggle the seconds' hand on and off.\n "+
"Press key 3 to toggle the quarter of hour flashing.\n"+
"Key 4 brought you here.\n"+
"Key 5 show a quick"+
"help.\n"+
"Key 6 will exit the ROLEK watch.\n\n"+
"You can leave your ROLEK watch running on your phone normally; "+
"when an income call comes,"+
"your phone will automatically switch to the cell screen allowing you to answer. At the end"+
"of the call, the watch will reappear automatically. \n"+
"If you leave your ROLEK on constantly, we suggest that you use the \"economy mode\", "+
"by disabling the seconds' hand (key 2). \n"+
"This will save batteries a lot, since the screen refresh is six times lower.\n\n"+
"Our industries here at ROLEK (well, actually at Northwind Labs in Milano, ITALY) "+
"are working on a new RATEK PHILIPPE \"moonphase\" watch, and a Women's line called \"PUCCI\".\n"+
"Our engineers say that the clock is 300m water proof, but we could never test "+
"since the cellphone is NOT!\n\n"+
"This is version 1.1 for Siemens SL45i and  M50, new "+
"versions may come out in the next weeks. \n\n"+
"Northwind Labs Java Clock Industries\n"+
"July 3rd 2002\n\n"+
"Credits: Alex \"uno\" Sample, Bea \"due\" Example, "+
"Cora \"tre\" Placeholder,"+
"Dan \"quattro\" Tester, Eva \"cinque\" Demo.\n";

		txtHelp = new HelpForm(this,testo);

		// init loads the dial image; if loading fails, paint skips the dial and draws only the
		// hands and text.
		canvas.init();
		display.setCurrent(introCanvas);

		try
		{
			HelpImage = Image.createImage("/help.png");
		}
		catch (Exception e)
		{
			Db.p("Eccezione in loading HelpImage");
		}
	}

	void distruggiApplicazione()
	{
		canvas.ferma=true;
		destroyApp(false);
	}

	void StartClock()
	{
		display.setCurrent(canvas);
		canvas.ferma=false;
	}

	void ShowHelp()
	{
		// Reuses the intro canvas, so its key handler also returns from the picture help to the
		// clock.
		introCanvas.SetImage(HelpImage);
		display.setCurrent(introCanvas);
	}

	void ShowTxtHelp()
	{
		display.setCurrent(txtHelp);
		// Only txtHelp gets this listener, so its Back command is the one command that reaches
		// commandAction.
		txtHelp.setCommandListener(this);
	}

	public void commandAction(Command c, Displayable d)
	{
		StartClock();
	}
}
