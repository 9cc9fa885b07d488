/*
 * Reports bidding-token failures to an S2S token listener, passing an empty token plus a one-entry
 * map under "bidding_error" built from a TPError. The Throwable overload feeds into the
 * code/message overload, which builds its map through getBiddingErrorMap.
 */
package com.tradplus.ads.adapter;

import com.tradplus.ads.base.adapter.TPBaseAdapter;
import com.tradplus.ads.base.common.TPError;

import java.util.HashMap;
import java.util.Map;

public class ErrorUtil {
    public static final String TOKEN_CRASH = "-1";
    public static final String BIDDING_ERROR = "bidding_error";

    public static void biddingTokenError(TPBaseAdapter.OnS2STokenListener listener, Object code, String msg) {
        // A null listener makes the call do nothing.
        if (listener != null) {
            String codeStr = "";
            // Only String and Integer codes are kept; for example 204 becomes "204", while null or
            // any other type leaves the code empty.
            if (code instanceof String) {
                codeStr = (String) code;
            } else if (code instanceof Integer) {
                codeStr = String.valueOf(code);
            }
            listener.onTokenResult("", getBiddingErrorMap(codeStr, msg));
        }
    }

    public static void biddingTokenError(TPBaseAdapter.OnS2STokenListener listener, Throwable throwable) {
        // Exceptions always report code "-1", with the throwable's message or the fallback text
        // when that message is null.
        biddingTokenError(listener, TOKEN_CRASH, getThrowableErrorMessage(throwable));
    }

    public static Map<String,Object> getBiddingErrorMap(String code, String msg) {
        TPError error = new TPError();
        error.setErrorCode(code);
        error.setErrorMessage(msg);
        Map<String,Object> map =new HashMap<>();
        // The map's only value is whatever TPError.getEmsg yields after both setters have run.
        map.put(BIDDING_ERROR, error.getEmsg());
        return map;
    }

    public static String getThrowableErrorMessage(Throwable throwable) {
        if (throwable != null && throwable.getMessage() != null) {
            return throwable.getMessage();
        }
        return "Bidding Crash.unknow error";
    }
}
