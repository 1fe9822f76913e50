package io.fabric.sdk.android;

import android.content.Context;

/**
 * Stand-in for the Fabric service (outside code): with() keeps the kits it is given the first
 * time and returns the single instance; nothing is sent anywhere.
 */
public class Fabric
{
	private static Fabric instance;

	private final Object[] kits;

	private Fabric(Object[] kits)
	{
		this.kits = kits;
	}

	public static synchronized Fabric with(Context context, Object... kits)
	{
		if (instance == null)
			instance = new Fabric(kits);
		return instance;
	}
}
