import com.siemens.mp.game.Light;
import com.siemens.mp.game.Sound;

import java.io.IOException;
import java.util.Calendar;
import java.util.TimeZone;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Analog watch face on a fixed 64×96 area. The TempoDi thread redraws it every NORMAL_SPEED ms, or
 * every SLOW_SPEED ms while the seconds hand is hidden.
 */
public class ClockCanvas extends Canvas
{
	// Classe che crea un orologio in modalità da polso.
	// Modalità orizzontale.
	//==============================================================================================
	// VARIABILI DI CLASSE
	//==============================================================================================
	JClock applicazione;

	static final int NUMMAXSECONDI   = 59;

	/**
	 * Repaint period in ms while seconds are shown, giving about three repaints per second.
	 */
	int NORMAL_SPEED = 333;
	/**
	 * Period used while the seconds hand is hidden, roughly six times fewer repaints than
	 * NORMAL_SPEED.
	 */
	int SLOW_SPEED = 2000;

	Image quadrante = null;  //l'immagine che rappresenta il quadrante

	int rSec; 					// Area di rispetto per i secondi.
	int rMin; 					// Area di rispetto per i minuti.
	int rOra; 					// Area di rispetto per le ore.
	int rQuad;					// raggio del quadrante
	int diametro;				// diametro necessario
	/**
	 * The TempoDi loop reads this on each pass. Setting it true ends the loop, which then closes
	 * the application.
	 */
	boolean ferma = false;      	// può essere modificato per fermare il tic
	Font font;

	boolean MakeDin=true;
	final static int DIN_EVERY=1;

	boolean MakeFlash=true;
	final static int FLASH_EVERY=15;

	boolean ShowSeconds=true;

	TabSinCos tab = new TabSinCos();

	TimeZone timeZone;

	Image bell_off  =  null;
	Image light_off = null;



	int height, width;

	/**
	 * Centre of the dial. With rSec 32, the 15-second mark lands at x = 31 + 32 = 63.
	 */
	int xc= 31; // Coordinata x del centro dell'orologio
	int yc= 32; // Coordinata y del centro dell'orologio

	int Giorno;
	int Mese;
	int Anno;
	String ggName = "fuffa";

	//==============================================================================================
	// COSTRUTTORE
	//==============================================================================================

	public ClockCanvas(JClock applicazione_)
	{
		applicazione=applicazione_;

		timeZone=TimeZone.getDefault();

		// Fixed size, not read from the Canvas. Width is the smaller side, so every radius derives
		// from 64.
		height=96;
		width=64;

		if (height < width)
		{ // asse x (width) piu' grande di asse y (height)
			rSec=height/2;
			rQuad=height/2;
			diametro=height;
		}
		else
		{ // asse y (height) piu' grande di asse x (width)
			rSec=width/2;
			rQuad=width/2;
			diametro=width;
		}
		// With integer division, rMin = 4*32/5 = 25 and rOra = 2*25/3 = 16.
		rMin=(4*rSec)/5;
		rOra=(2*rMin)/3;

		try
		{
			// A missing icon leaves its field null, and paint checks for that before drawing it.
			bell_off  = Image.createImage("/bell-off.png");
			light_off = Image.createImage("/light-off.png");
		}
		catch (Exception e)
		{
			Db.p("Eccezione in loading image");
		}

		font=Font.getFont(Font.FACE_PROPORTIONAL,Font.STYLE_PLAIN,Font.SIZE_SMALL);

		// Start thread per esecuzione continua
		TempoDi.start(NORMAL_SPEED,this);

		// The timer thread started above runs before init() loads the dial, so early repaints see
		// quadrante still null.
		Db.p("******** Costruito **********");
	} //costruttore

	//==============================================================================================
	// METODI VERI
	//==============================================================================================

	//---------------------------------------------------------------------------------------------
	// Metodo principale:
	// Disegna quadrante, lancette, giorno e icone di stato.
	//---------------------------------------------------------------------------------------------
	public void paint(Graphics g)
	{
		g.setFont(font);

		// Time is read fresh on every repaint, so the hands stay right even if ticks are late or
		// the period changes.
		Calendar cal=Calendar.getInstance(timeZone);
		int secondo    = getSecondo(cal);
		int minuto     = getMinuto(cal);
		int ora        = getOra(cal);
		Giorno = cal.get(Calendar.DAY_OF_MONTH);
		// Calendar.MONTH is zero-based, with January = 0.
		Mese   = cal.get(Calendar.MONTH);
		Anno   = cal.get(Calendar.YEAR);
		ggName=NomeGiorno(cal.get(Calendar.DAY_OF_WEEK));

		Db.p( ora + ":" + minuto + ":" + secondo + " " + Giorno + "/" + Mese + "/" + Anno );

		// Calcolo x e y del secondo (da 0 a 60)
		int xpSecondo = xc + calcolaX(secondo, rSec);
		// Screen y grows downward, so the vertical component is subtracted: second 0 gives sin 100
		// and y = 32 - 32 = 0, the top edge.
		int ypSecondo = yc - calcolaY(secondo, rSec);

		// The dial is drawn first so the hands paint over it. It stays null until init() succeeds.
		if (quadrante != null)
			g.drawImage(quadrante,0,0,Graphics.LEFT|Graphics.TOP);

		if (ShowSeconds)
			g.drawLine(xc, yc,xpSecondo,ypSecondo);

		// Disegna le lancette di minuti e ore

		DrawLancette(g,xc, yc, ora, rOra, minuto, rMin);

		// Day labels sit at x 75 and 81, to the right of the 64-pixel dial.
		g.drawString(ggName			   , 55 + 20,  4    ,Graphics.LEFT|Graphics.TOP);
		g.drawString(String.valueOf(Giorno), 61 + 20, 13    ,Graphics.LEFT|Graphics.TOP);

		if (MakeDin)
		{
			// This is true on every repaint that falls within second 0 of the hour, so the number
			// of tones depends on the tick period.
			if (minuto == 0 && secondo == 0)
				Din();
		}
		else
			if (bell_off != null)
				g.drawImage(bell_off   , 76,  39    ,Graphics.LEFT|Graphics.TOP);

		if (MakeFlash)
		{
			// Fires at minutes 0, 15, 30 and 45 at second 0, with the same per-repaint rule as the
			// chime.
			if (minuto % FLASH_EVERY == 0 && secondo == 0)
				Flash();
		}
		else
			if (light_off != null)
				g.drawImage(light_off, 76,  27    ,Graphics.LEFT|Graphics.TOP);

	} // paint

	/**
	 * Horizontal offset for a tick index: value 15 with raggio 32 gives 100*32/100 = 32. value
	 * must be 0–59, or 0–11 when IsOra is set.
	 */
	int calcolaX(int value, int raggio, boolean IsOra)
	{
		int numero=0;

		if (IsOra)
			numero=tab.cosOra[value];
		else
			numero=tab.cos[value];

		return (numero * raggio)/100;
	}

	/**
	 * Vertical offset, positive upward; callers subtract it from yc.
	 */
	int calcolaY(int value, int raggio, boolean IsOra)
	{
		int numero=0;

		if (IsOra)
			numero=tab.sinOra[value];
		else
			numero=tab.sin[value];

		return (numero * raggio)/100;
	}

	int calcolaX(int value, int raggio)    { return calcolaX(value,raggio,false); }
	int calcolaY(int value, int raggio)    { return calcolaY(value,raggio,false); }

	/**
	 * ore must be 0–11 so the result stays within 0–58. For example, 4:45 gives 20 + 3 = 23.
	 */
	int convertiAngolo(int ore, int minuti)
	{
		// Converte l'angolo dell'ore in quello equivalente dei minuti,
		// considerando 1 ora = 5 minuti; dalla mezz'ora in poi
		// la lancetta dell'ora avanza di 3 tick.

		int risu=(ore*5);

		if (minuti >= 30)
			risu+=3;

		return risu;
	}



	/**
	 * Steps back intervallo positions on a 60- or 12-position dial, wrapping once: 1 back by 2
	 * gives 59. Requires intervallo no greater than Ampiezza and OraCorrente within range.
	 */
	int getOraPrec(int OraCorrente,int intervallo, boolean IsOra)
	{	int Ampiezza = 60;
		if (IsOra)
			Ampiezza = 12;

		if ((OraCorrente-intervallo)<0)
			return Ampiezza + OraCorrente - intervallo;
		else
			return OraCorrente - intervallo;
	}

	/**
	 * Forward counterpart of getOraPrec: 59 forward by 2 gives 1.
	 */
	int getOraSucc(int OraCorrente, int intervallo, boolean IsOra)
	{	int Ampiezza = 60;
		if (IsOra)
			Ampiezza = 12;

		if ((OraCorrente+intervallo)>=Ampiezza)
			return OraCorrente + intervallo - Ampiezza;
		else
			return OraCorrente + intervallo;
	}

	/**
	 * Both hands use the minute-scale tables and ±2 ticks. The hour is first mapped onto minute
	 * ticks by convertiAngolo.
	 */
	void DrawLancette(Graphics g, int xc, int yc, int ora, int raggioO, int minuto, int raggioM)
	{	int AmpiezzaM=2; // numero di tick per parte a dx e sx
		int AmpiezzaO=1; // numero di tick per parte a dx e sx

		// DISEGNA MINUTI

		int pre=getOraPrec(minuto,AmpiezzaM,false);
		int post=getOraSucc(minuto,AmpiezzaM,false);
		// Base points sit at 2/3 of the hand length: 25 gives 16 for minutes, and 16 gives 10 for
		// hours.
		DisegnaLancetta(g, xc,yc,pre,post,minuto,raggioM,2*raggioM/3);

		// DISEGNA ORE

		int OreInMinuti=convertiAngolo(ora, minuto);
		Db.p("Ora = " + ora + " convertita in minuti = " + OreInMinuti);

		pre=getOraPrec(OreInMinuti,AmpiezzaM,false);
		post=getOraSucc(OreInMinuti,AmpiezzaM,false);
		DisegnaLancetta(g, xc,yc,pre,post,OreInMinuti,raggioO,2*raggioO/3);

	}

	/**
	 * Outlines a kite: centre to the base points at ticks pre and post, then each base point to
	 * the tip at tick minuto.
	 */
	void DisegnaLancetta(Graphics g, int xc, int yc, int pre,int post, int minuto, int raggioVero, int raggioPrePost)
	{
		int xpMinutoP = xc + calcolaX(pre  , raggioPrePost);
		int ypMinutoP = yc - calcolaY(pre  , raggioPrePost);
		int xpMinutoS = xc + calcolaX(post  , raggioPrePost);
		int ypMinutoS = yc - calcolaY(post  , raggioPrePost);

		// Calcola la punta della lancetta
		int xpMinuto = xc + calcolaX(minuto, raggioVero);
		int ypMinuto = yc - calcolaY(minuto, raggioVero);

		// Disegna il segmento precedente
		g.drawLine(xc, yc,xpMinutoP,ypMinutoP);

		// Disegna il segmento dietro
		g.drawLine(xc, yc,xpMinutoS,ypMinutoS);

		// Disegna il segmento davanti
		g.drawLine(xpMinutoP, ypMinutoP,xpMinuto,ypMinuto);
		g.drawLine(xpMinutoS, ypMinutoS,xpMinuto,ypMinuto);
	}

	private int getSecondo(Calendar cal)
	{
		return cal.get(Calendar.SECOND);
	}

	private int getMinuto(Calendar cal)
	{
		return cal.get(Calendar.MINUTE);
	}

	/**
	 * The result must stay 0–11. convertiAngolo multiplies it by 5, and 12 would index past the
	 * 60-entry tables.
	 */
	private int getOra(Calendar cal)
	{
		int ora        = cal.get(Calendar.HOUR);
		if (ora == 12) ora=0;

		return ora;
	}

	/**
	 * Expects a Calendar.DAY_OF_WEEK constant; any other value yields FUF.
	 */
	public static String NomeGiorno(int Numero)
	{
			switch (Numero)
			{
				case Calendar.SUNDAY    : return "SUN";
				case Calendar.MONDAY    : return "MON";
				case Calendar.TUESDAY   : return "TUE";
				case Calendar.WEDNESDAY : return "WED";
				case Calendar.THURSDAY  : return "THU";
				case Calendar.FRIDAY    : return "FRI";
				case Calendar.SATURDAY  : return "SAT";
				default                 : return "FUF";
			}
	}

	// ---------------------------------------------------------------
	// Metodo che permette di far emettere il tono del campanello.
	// ---------------------------------------------------------------
	public void Din ()
	{
		try
		{
			new Sound();
			// Only IllegalArgumentException is handled, so other failures propagate out of paint.
			Sound.playTone(3729, 16);
			Db.p("************** DIN!");
		}
		catch(IllegalArgumentException e)
		{
			Db.p("DIN! ERROR!!!!!");
		}

	}

	// ---------------------------------------------------------------
	// Accende brevemente la luce del display.
	// ---------------------------------------------------------------
	public void Flash()
	{
		try
		{
			Light.setLightOn();
			// This runs inside paint, so paint does not return for the 20 ms the light is on.
			Thread.currentThread().sleep(20);
			Light.setLightOff();
			Db.p("************** FLASH!");
		}
		catch(IllegalArgumentException e)
		{
			Db.p("FLASH! ERROR!!!!!");
		}
		catch (InterruptedException t) { }
	}

	public void FineApplicazione()
	{
		applicazione.distruggiApplicazione();
	}

	/**
	 * JClock calls this after construction. If loading fails, paint draws the hands with no
	 * background.
	 */
	void init()
	{
		Db.p("tento di caricare il quadrante");

		try
		{
			quadrante = Image.createImage("/quadrante.png");
		}
		catch (IOException e)
		{
			Db.p("sono nel catch e = " + e.toString());
		}
	}

	public void keyPressed(int keyCode)
	{
		Db.p("keyCode " + keyCode);

		switch (keyCode)
		{
			case KEY_NUM1:
				Db.p("MakeDin = !MakeDin");
				// Repaint at once so the bell icon shows the new state.
				MakeDin=!MakeDin;
				repaint();
				break;

			case KEY_NUM2:
				Db.p("ShowSeconds = !ShowSeconds");
				ShowSeconds=!ShowSeconds;
				// No repaint here; the new period takes effect after the current TempoDi sleep
				// ends.
				if (ShowSeconds)
					TempoDi.setSpeed(NORMAL_SPEED);
				else
					TempoDi.setSpeed(SLOW_SPEED);
				break;

			case KEY_NUM3:
				Db.p("MakeFlash = !MakeFlash");
				MakeFlash=!MakeFlash;
				repaint();
				break;

			case KEY_NUM4:
				Db.p("ShowTxtHelp()");
				applicazione.ShowTxtHelp();
				break;

			case KEY_NUM5:
				Db.p("ShowHelp()");
				applicazione.ShowHelp();
				break;

			case KEY_NUM6:
				// The TempoDi loop sees this on its next check and then closes the application
				// through FineApplicazione.
				ferma=true;
				try
				{
					Thread.currentThread().sleep(1000);
				}
				catch (InterruptedException t)
				{ }
				break;
			default:
				break;
		}
	}
}
