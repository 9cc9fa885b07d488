// Stand-in for the TradPlus ad SDK's error type: only the members that ErrorUtil calls.
package com.tradplus.ads.base.common;

public class TPError {
    private String errorCode;
    private String errorMessage;

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public String getEmsg() {
        return "code=" + errorCode + ", msg=" + errorMessage;
    }
}
