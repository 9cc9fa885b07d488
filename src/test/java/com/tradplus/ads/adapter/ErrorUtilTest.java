/*
 * Checks the bidding-token error reports that ErrorUtil sends to a token listener. The listener
 * lambda stores the latest token and map in fields, and assertReported expects an empty token plus
 * the formatted message under ErrorUtil.BIDDING_ERROR.
 */
package com.tradplus.ads.adapter;

import static org.junit.Assert.assertEquals;

import com.tradplus.ads.base.adapter.TPBaseAdapter;

import org.junit.Test;

import java.util.Map;

public class ErrorUtilTest {
    private String token;
    private Map<String, Object> map;
    private final TPBaseAdapter.OnS2STokenListener listener = (token, map) -> {
        this.token = token;
        this.map = map;
    };

    private void assertReported(String emsg) {
        assertEquals("", token);
        assertEquals(emsg, map.get(ErrorUtil.BIDDING_ERROR));
    }

    @Test
    public void onlyStringAndIntegerCodesAreReportedAsGiven() {
        ErrorUtil.biddingTokenError(listener, "1001", "no fill");
        assertReported("code=1001, msg=no fill");
        ErrorUtil.biddingTokenError(listener, 42, "timeout");
        assertReported("code=42, msg=timeout");
        // A Long code is expected to come out as an empty code, unlike the String and Integer
        // codes above.
        ErrorUtil.biddingTokenError(listener, 42L, "timeout");
        assertReported("code=, msg=timeout");
    }

    @Test
    public void throwableIsReportedAsCrashWithItsMessageOrTheFallback() {
        ErrorUtil.biddingTokenError(listener, new IllegalStateException("boom"));
        assertReported("code=-1, msg=boom");
        ErrorUtil.biddingTokenError(listener, new IllegalStateException());
        assertReported("code=-1, msg=Bidding Crash.unknow error");
    }

    @Test
    public void nullListenerIsIgnored() {
        // Passes as long as the call throws nothing, since there is no listener to record a
        // result.
        ErrorUtil.biddingTokenError(null, "1001", "no fill");
    }
}
