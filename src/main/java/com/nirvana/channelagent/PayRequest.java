/*
 * Immutable pair of order id and game-currency amount handed to Accessor.Pay; MainAgentTest
 * expects 6480 to reach the SDK as 648.
 */
package com.nirvana.channelagent;

/**
 * A payment as the game asks for it: its order and the amount in game currency.
 */
public class PayRequest {

	private final String orderId;
	private final int currencyAmount;

	public PayRequest(String orderId, int currencyAmount) {
		this.orderId = orderId;
		this.currencyAmount = currencyAmount;
	}

	public String GetOrderId() {
		return orderId;
	}

	public int GetCurrencyAmount() {
		return currencyAmount;
	}
}
