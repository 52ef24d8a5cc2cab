/*
 * Splash canvas that draws one image at its top-left corner and returns to the clock on any key;
 * swapping the image lets it also show the picture help.
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class Intro extends Canvas
{

	JClock applicazione;

	public Image my_image;

	public Intro(JClock applicazione_)
	{
		applicazione = applicazione_;

		try
		{
			my_image = Image.createImage("/rolek.png");
		}
		catch (Exception e)
		{
			Db.p("Eccezione in Intro");
		}

		Db.p("Creato Intro");
	}//costruttore

	public final void paint(Graphics g)
	{
	 	g.drawImage(my_image, 0, 0,Graphics.TOP | Graphics.LEFT);
	}

	/**
	 * Every key code leads back to the clock, whichever image is showing.
	 */
	public final void keyPressed(int i)
	{
		applicazione.StartClock();
	} //keyPressed

	public final Image getImage() { return my_image; }
	public void SetImage(Image img) { my_image = img; }
}
