// Stand-in for the TradPlus ad SDK's base adapter: only the token listener that ErrorUtil calls.
package com.tradplus.ads.base.adapter;

import java.util.Map;

public abstract class TPBaseAdapter {
    public interface OnS2STokenListener {
        void onTokenResult(String token, Map<String, Object> map);
    }
}
