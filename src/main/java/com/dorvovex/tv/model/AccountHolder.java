/*
 * Keeps one Broadcast passed to the constructor and returns it from getCustomer; nothing replaces
 * it afterwards.
 */
package com.dorvovex.tv.model;

import com.dorvovex.tv.home.Broadcast;

public class AccountHolder {
	
	private Broadcast customer;
	
	public AccountHolder(Broadcast customer) {
		
		this.customer = customer;
	}

	public Broadcast getCustomer() {
		
		return customer;
	}
}
