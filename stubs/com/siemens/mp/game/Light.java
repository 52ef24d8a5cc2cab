// Stand-in della retroilluminazione del telefono Siemens (com.siemens.mp.game.Light, SDK Siemens,
// non servito da nessun registro): non accende nulla, scrive una riga con cio' che farebbe il telefono.
package com.siemens.mp.game;

public class Light
{
	public static void setLightOn()  { System.out.println("Light: backlight on"); }
	public static void setLightOff() { System.out.println("Light: backlight off"); }
}
