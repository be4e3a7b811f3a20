/*
 * Adds the stored shop id, user id and city to every event's params under fixed keys, replacing
 * any values the caller passed.
 */
package com.selrelor.meidian.wc.tracking

import android.content.Context
import com.selrelor.meidian.wc.utils.UserPrefs

class CommonParamsProvider : ParamsEnricher {
    override fun enrich(context: Context, eventId: String, params: MutableMap<String, Any>) {
        params.put("shop_id", UserPrefs.getInstance().getUserShopId())
        params.put("uid", UserPrefs.getInstance().getUid())
        params.put("city", UserPrefs.getInstance().getCity())
    }
}
