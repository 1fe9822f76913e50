/*
 * Stand-in for the colour picker library (outside code): the listener the colour dialog b hands
 * the chosen colour to.
 */
package net.margaritov.preference.colorpicker;

/**
 * Receives the colour picked in dialog b.
 */
public interface d {

	void a(int colour);
}
