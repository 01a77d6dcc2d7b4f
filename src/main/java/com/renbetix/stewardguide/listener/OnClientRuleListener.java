package com.renbetix.stewardguide.Listener;

/**
 * Single callback that takes no arguments and returns nothing.
 */
public  interface OnClientRuleListener {
	
	public void ClientRule();
}
