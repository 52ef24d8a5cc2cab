// Stand-in del cicalino del telefono Siemens (com.siemens.mp.game.Sound, SDK Siemens,
// non servito da nessun registro): non suona, scrive una riga con il tono che suonerebbe il telefono.
package com.siemens.mp.game;

public class Sound
{
	public static void playTone(int frequency, int time)
	{
		System.out.println("Sound: tone " + frequency + " Hz for " + time + " ms");
	}
}
