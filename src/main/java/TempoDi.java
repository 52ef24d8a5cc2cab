/*
 * Runs one background loop that repaints the clock canvas at a set interval and ends the
 * application once the canvas's ferma flag turns true. All state is static and shared between the
 * starting code, the key handler that changes speed and the loop thread. start must therefore set
 * canvas and speed before the thread reads them.
 */
import javax.microedition.lcdui.Canvas;

class TempoDi implements Runnable
{
	//==============================================================================================
	// VARIABILI DI CLASSE
	//==============================================================================================

	protected static final TempoDi timer = new TempoDi();
	protected static boolean isStopped = false;
	private static boolean fermaTempo;
	private static int speed;
	private static ClockCanvas canvas;

	//==============================================================================================
	// COSTRUTTORE
	//==============================================================================================
	public TempoDi() {
	}

	//==============================================================================================
	// METODI SPECIALI
	//==============================================================================================

	// ------------------------------------------------------------------
	// Parte il thread che esegue la "run"
	// ------------------------------------------------------------------
	public static void start(int sp,ClockCanvas bcanvas) {
		canvas=bcanvas;
		speed = sp;
		isStopped = false;
		fermaTempo=false;
		// Each call starts a new thread on the same shared timer object.
		new Thread(timer).start();
	}

	public static void setSpeed(int newSpeed)
	{
		Db.p("set new speed " + newSpeed);
		// Takes effect at the next sleep, since run reads speed on every pass; ClockCanvas
		// switches between 333 and 2000 ms when the seconds hand is toggled.
		speed = newSpeed;
	}

	// ------------------------------------------------------------------
	// Imposta o azzera il flag isStopped.
	// ------------------------------------------------------------------
	public static void stop() { isStopped = true; }
	public static void startThread() { isStopped = false; }

	// ------------------------------------------------------------------
	// Imposta o azzera il flag fermaTempo.
	// ------------------------------------------------------------------
	public static void stopTempo() { fermaTempo = true; }
	public static void startTempo() { fermaTempo = false; }

	// ------------------------------------------------------------------
	// Inverte il flag isStopped.
	// ------------------------------------------------------------------
	public static void pause() {
		if (isStopped)
			isStopped = false;
		else
			isStopped = true;
	}
	public static boolean isPaused() { return isStopped; }

	// ------------------------------------------------------------------
	// Ridisegna il canvas finche' non viene fermato, poi chiude l'applicazione.
	// ------------------------------------------------------------------
	public void run() {
		Db.p("Dentro run");
		// ferma is checked once per pass, so after it is set the loop may still sleep up to one
		// full interval before it stops.
		while (!canvas.ferma)
		{
			canvas.repaint();

			try {
				Thread.currentThread().sleep(speed);
			}
			catch (InterruptedException t) { }
		}

		Db.p("FINE run");

		// Leaving the loop always ends the application through the canvas, which is how setting
		// ferma with key 6 exits.
		canvas.FineApplicazione();
	}

}
