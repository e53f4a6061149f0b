/*
 * Keeps one Broadcast passed to the constructor and returns it from getCustomer; no method
 * replaces it later.
 */
package com.dorvovex.tv.model;

import com.dorvovex.tv.home.Broadcast;

public class CustomerHolder {
	
	private Broadcast customer;
	
	public CustomerHolder(Broadcast customer) {
		
		this.customer = customer;
	}
	
	public Broadcast getCustomer() {
		
		return customer;
	}
}
