/*
 * Parses a JSON array of payment cards into PayCard objects when built; hasPayCards tells whether
 * any were parsed.
 */
package com.jd.lib.productdetail.core.entitys.paycard;

import com.jd.framework.json.JDJSONArray;
import com.jd.framework.json.JDJSONObject;

import java.util.List;

public class PayCardEntity {
    public List<PayCard> payCards;

    public PayCardEntity(JDJSONArray array) {
        parseTemplates(array);
    }

    private void parseTemplates(JDJSONArray array) {
        // A null or empty array leaves payCards null, which hasPayCards reads as false.
        if (array == null || array.size() <= 0) {
            return;
        }
        payCards = JDJSONObject.parseArray(array.toJSONString(), PayCard.class);
    }

    public boolean hasPayCards() {
        return payCards != null && !payCards.isEmpty();
    }
}
