package com.sylato.IOTC;

/**
 * Stand-in for the loader of the native libraries (the P2P, AV and codec JNI libraries). Their
 * stand-ins are plain Java classes, so there is nothing to load.
 */
public class LoadLibConfig {
	public LoadLibConfig() {
	}
}
