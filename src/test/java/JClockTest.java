/*
 * Runs a JClock MIDlet inside MicroEmulator's headless device and checks it from outside. Each
 * test starts a fresh MIDlet, sends key presses through the DisplayAccess, and polls until the
 * expected Displayable is current. Drawings are checked by setting the canvas's timeZone to a zone
 * where the clock reads a chosen time, painting into an offscreen image and testing pixels for
 * black. Sound and backlight effects are detected by capturing System.out, where the Light and
 * Sound classes print one line per call. The clock's thread is recognised by a frame of class
 * TempoDi on a thread stack.
 */
import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.StringItem;
import javax.microedition.midlet.MIDlet;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

// ROLEK come lo fa girare MicroEmulator senza finestra: un JClock avviato da startApp,
// tasti mandati agli schermi che mostra, schermi disegnati in un'immagine.
public class JClockTest
{
	JClock midlet;
	DisplayAccess schermo;

	/**
	 * Starts the emulator once for the whole class, and every test's MIDlet runs inside it.
	 */
	@BeforeClass
	public static void telefono() { Headless.main(new String[0]); }

	@Before
	public void avvia() throws Exception
	{
		midlet = new JClock();
		midlet.startApp();
		// Waiting for introCanvas makes every test begin from the splash screen.
		schermo = MIDletBridge.getMIDletAccess(midlet).getDisplayAccess();
		attendiSchermo(midlet.introCanvas);
	}

	@After
	public void ferma() throws Exception
	{
		// Setting ferma stops the clock, and the wait fails the test if a TempoDi frame is still
		// on some stack after the polling limit.
		midlet.canvas.ferma = true;
		attendi(() -> !timerVivo());
	}

	@Test
	public void splashPoiOrologio() throws Exception
	{
		tasto(Canvas.KEY_NUM0);
		attendiSchermo(midlet.canvas);
	}

	@Test
	public void lancetteSeguonoLOraEIlGiorno() throws Exception
	{
		// 3:00:30: punta delle ore a destra, dei minuti in alto, secondi in basso (centro 31,32)
		Image tre = disegna(3, 0, 30);
		// With the centre at (31,32), 3:00:30 puts the hour tip 16 px right, the minute tip 25 px
		// up and the second tip 28 px down.
		assertTrue(nero(tre, 31 + 16, 32) && nero(tre, 31, 32 - 25) && nero(tre, 31, 32 + 28));
		Image nove = disegna(9, 0, 30);
		assertTrue(nero(nove, 31 - 16, 32) && !nero(nove, 31 + 16, 32));
		SimpleDateFormat giorno = new SimpleDateFormat("EEE", Locale.ENGLISH);
		giorno.setTimeZone(midlet.canvas.timeZone);
		assertEquals(giorno.format(new Date()).toUpperCase(), midlet.canvas.ggName);
		// The first rectangle covers x 75..94 and y 4..11, for the day name. The second covers x
		// 81..92 and y 13..20, for the date.
		assertTrue("giorno e data", inchiostro(nove, 75, 4, 20, 8) && inchiostro(nove, 81, 13, 12, 8));
	}

	@Test
	public void suonaOgniOra() throws Exception
	{
		// A paint on the hour must print a tone line, and a paint at half past must print none.
		assertTrue(uscita(() -> disegna(3, 0, 0)).contains("Sound: tone 3729 Hz"));
		assertFalse(uscita(() -> disegna(3, 30, 0)).contains("Sound"));
	}

	@Test
	public void lampeggiaOgniQuarto() throws Exception
	{
		String righe = uscita(() -> disegna(3, 15, 0));
		// At 3:15:00 the backlight must go on and then off within one paint, and at 3:15:01
		// nothing is printed.
		assertTrue(righe, righe.indexOf("Light: backlight on") >= 0
				&& righe.indexOf("Light: backlight on") < righe.indexOf("Light: backlight off"));
		assertFalse(uscita(() -> disegna(3, 15, 1)).contains("Light"));
	}

	@Test
	public void tasto1Campanello() throws Exception { commuta(Canvas.KEY_NUM1, () -> midlet.canvas.MakeDin, 40, 0, "Sound"); }

	@Test
	public void tasto2Secondi() throws Exception
	{
		apriOrologio();
		tasto(Canvas.KEY_NUM2);
		attendi(() -> !midlet.canvas.ShowSeconds);
		assertFalse(nero(disegna(3, 0, 30), 31, 32 + 28));
		tasto(Canvas.KEY_NUM2);
		attendi(() -> midlet.canvas.ShowSeconds);
		assertTrue(nero(disegna(3, 0, 30), 31, 32 + 28));
	}

	@Test
	public void tasto3Luce() throws Exception { commuta(Canvas.KEY_NUM3, () -> midlet.canvas.MakeFlash, 28, 15, "Light"); }

	@Test
	public void tasto4ManualeEBack() throws Exception
	{
		apriOrologio();
		tasto(Canvas.KEY_NUM4);
		attendiSchermo(midlet.txtHelp);
		assertTrue(((StringItem) midlet.txtHelp.get(0)).getText().startsWith("ROLEK OPERATING MANUAL"));
		// The first command of the current UI is taken as Back and fired with commandAction, as a
		// user choice would be.
		Command back = ((org.microemu.device.ui.CommandUI) schermo.getCurrentUI().getCommandsUI().elementAt(0)).getCommand();
		assertEquals("Back", back.getLabel());
		schermo.commandAction(back, midlet.txtHelp);
		attendiSchermo(midlet.canvas);
	}

	@Test
	public void tasto5AiutoRapido() throws Exception
	{
		apriOrologio();
		tasto(Canvas.KEY_NUM5);
		attendiSchermo(midlet.introCanvas);
		// Quick help reuses introCanvas with HelpImage as its image, and key 9 returns to the
		// clock.
		assertSame(midlet.HelpImage, midlet.introCanvas.getImage());
		assertNotNull(midlet.HelpImage);
		tasto(Canvas.KEY_NUM9);
		attendiSchermo(midlet.canvas);
	}

	@Test
	public void tasto6Esce() throws Exception
	{
		apriOrologio();
		assertTrue(timerVivo());
		tasto(Canvas.KEY_NUM6);
		attendi(() -> !timerVivo());
		// MIDlet's private destroyed field is read by reflection to confirm the MIDlet was
		// destroyed after key 6.
		Field distrutto = MIDlet.class.getDeclaredField("destroyed");
		distrutto.setAccessible(true);
		attendi(() -> distrutto.getBoolean(midlet));
	}

	@Test
	public void doveCadeLaLancetta()
	{
		ClockCanvas c = midlet.canvas;
		// 0 in alto, 15 a destra, 30 in basso, 45 a sinistra, 10 a 60 gradi; y cresce verso l'alto
		assertArrayEquals(new int[] { 0, 50, 50, 0, 0, -50, -50, 0, 43, 25 }, new int[] {
				c.calcolaX(0, 50), c.calcolaY(0, 50), c.calcolaX(15, 50), c.calcolaY(15, 50),
				c.calcolaX(30, 50), c.calcolaY(30, 50), c.calcolaX(45, 50), c.calcolaY(45, 50),
				c.calcolaX(10, 50), c.calcolaY(10, 50) });
		// l'ora in tick dei minuti: 5 per ora, 3 in piu' dalla mezz'ora
		assertEquals(15, c.convertiAngolo(3, 29));
		// Worked: hour 11 gives 11·5 = 55 ticks, and minute 30 adds 3, so 58. For hour 3 at minute
		// 29 the result is 15 with nothing added.
		assertEquals(58, c.convertiAngolo(11, 30));
	}

	@Test
	public void latiDellaLancettaIntornoAl60()
	{
		ClockCanvas c = midlet.canvas;
		// Both helpers wrap around 60: 0 minus 2 gives 58, and 58 plus 2 gives 0.
		assertEquals(58, c.getOraPrec(0, 2, false));
		assertEquals(0, c.getOraPrec(2, 2, false));
		assertEquals(0, c.getOraSucc(58, 2, false));
		assertEquals(59, c.getOraSucc(57, 2, false));
	}

	// ---------------------------------------------------------------------------------------------

	void apriOrologio() throws Exception
	{
		tasto(Canvas.KEY_NUM0);
		attendiSchermo(midlet.canvas);
	}

	// Il tasto spegne la funzione: la sua icona compare e allo scoccare non succede nulla;
	// premuto ancora, l'icona sparisce.
	void commuta(int codice, Condizione accesa, int yIcona, int minuto, String riga) throws Exception
	{
		apriOrologio();
		tasto(codice);
		attendi(() -> !accesa.vera());
		// With the feature off, its icon at x 77, y yIcona is black, and a paint at minuto:00
		// prints no riga. Key 1 uses y 40 and minute 0; key 3 uses y 28 and minute 15.
		assertTrue(nero(disegna(3, 0, 30), 77, yIcona));
		assertFalse(uscita(() -> disegna(3, minuto, 0)).contains(riga));
		tasto(codice);
		attendi(accesa);
		assertFalse(nero(disegna(3, 0, 30), 77, yIcona));
	}

	/**
	 * Press and release both go to the current screen, so the displayed Displayable receives the
	 * key.
	 */
	void tasto(int codice) { schermo.keyPressed(codice); schermo.keyReleased(codice); }

	void attendiSchermo(Displayable d) throws Exception { attendi(() -> schermo.getCurrent() == d); }

	interface Condizione { boolean vera() throws Exception; }

	static void attendi(Condizione c) throws Exception
	{
		// Polls up to 100 times at 50 ms, about five seconds, then asserts once more so that a
		// timeout fails the test.
		for (int i = 0; i < 100 && !c.vera(); i++)
			Thread.sleep(50);
		assertTrue(c.vera());
	}

	static boolean timerVivo()
	{
		for (StackTraceElement[] pila : Thread.getAllStackTraces().values())
			for (StackTraceElement e : pila)
				if (e.getClassName().equals("TempoDi"))
					return true;
		return false;
	}

	// Fuso orario in cui adesso l'orologio (12 ore) segna ora:minuto:secondo e 300 ms.
	static TimeZone alle(int ora, int minuto, int secondo)
	{
		long mezzoGiorno = 12 * 3600 * 1000L;
		// The offset is the target time of day plus 300 ms minus now, taken modulo 12 hours and
		// then made non-negative. The extra 300 ms keeps the painted second clear of a second
		// boundary.
		long offset = (((ora * 60 + minuto) * 60 + secondo) * 1000L + 300 - System.currentTimeMillis()) % mezzoGiorno;
		if (offset < 0)
			offset += mezzoGiorno;
		// Offsets above 6 h are shifted by −12 h, so 9 h becomes −3 h. The 12-hour dial reading
		// stays the same, and the value fits in int.
		return new SimpleTimeZone((int) (offset > mezzoGiorno / 2 ? offset - mezzoGiorno : offset), "ROLEK");
	}

	Image disegna(int ora, int minuto, int secondo)
	{
		Image img = Image.createImage(176, 176);
		midlet.canvas.timeZone = alle(ora, minuto, secondo);
		// paint is called directly on the image's Graphics, so no screen change is needed.
		midlet.canvas.paint(img.getGraphics());
		return img;
	}

	static boolean nero(Image img, int x, int y) { return inchiostro(img, x, y, 1, 1); }

	static boolean inchiostro(Image img, int x, int y, int w, int h)
	{
		int[] px = new int[w * h];
		// Reads the w×h block at (x,y); a pixel whose low 24 bits are zero counts as black
		// whatever its alpha.
		img.getRGB(px, 0, w, x, y, w, h);
		for (int p : px)
			if ((p & 0xffffff) == 0)
				return true;
		return false;
	}

	interface Azione { void fai() throws Exception; }

	static String uscita(Azione a) throws Exception
	{
		PrintStream prima = System.out;
		ByteArrayOutputStream buf = new ByteArrayOutputStream();
		// Autoflush pushes every println into buf, and finally restores the original stream even
		// if the action throws.
		System.setOut(new PrintStream(buf, true));
		try { a.fai(); }
		finally { System.setOut(prima); }
		return buf.toString();
	}
}
