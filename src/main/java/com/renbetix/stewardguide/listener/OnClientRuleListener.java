/*
 * A callback with one no-argument method, ClientRule, for implementers.
 */
package com.renbetix.stewardguide.listener;

public  interface OnClientRuleListener {
	
	public void ClientRule();
}
