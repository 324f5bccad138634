// Stand-in for the SponsorPay SDK (offer wall / currency): not the SDK, only the members the game calls.
package com.sponsorpay.sdk.android.publisher.currency;

/**
 * A currency server answer; the error fields are null when there was no error.
 */
public abstract class CurrencyServerAbstractResponse {

	private final String errorType;

	private final String errorCode;

	private final String errorMessage;

	protected CurrencyServerAbstractResponse(String errorType, String errorCode, String errorMessage) {
		this.errorType = errorType;
		this.errorCode = errorCode;
		this.errorMessage = errorMessage;
	}

	public Object getErrorType() {
		return errorType;
	}

	public String getErrorCode() {
		return errorCode;
	}

	public String getErrorMessage() {
		return errorMessage;
	}

}
