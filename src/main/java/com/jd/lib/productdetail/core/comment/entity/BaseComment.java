/*
 * Common base for the cards of the comment list, each reporting its own item type; toCardList
 * turns a JSON array into these cards.
 */
package com.jd.lib.productdetail.core.comment.entity;

import android.text.TextUtils;

import com.jd.framework.json.JDJSON;
import com.jd.framework.json.JDJSONArray;
import com.jd.framework.json.JDJSONObject;
import com.weltetia.common.baseRecycleAdapter.entity.MultiItemEntity;

import java.util.ArrayList;

public abstract class BaseComment implements MultiItemEntity {
    public static ArrayList<BaseComment> toCardList(JDJSONArray array) {
        ArrayList<BaseComment> list = new ArrayList();

        // Keys are tried in the order commentInfo, articleInfo, questionInfo, and only the first
        // one present is used; if its value is empty the element is dropped. Elements with none of
        // these keys are dropped too, so the result can be shorter than the array. Comment entries
        // are built from the JSON object, the other two by parsing its string.
        for(int i = 0; i < array.size(); ++i) {
            JDJSONObject json = array.getJSONObject(i);
            if (json.containsKey("commentInfo")) {
                if (!TextUtils.isEmpty(json.getString("commentInfo"))) {
                    JDJSONObject commentInfoJsonObject = json.getJSONObject("commentInfo");
                    list.add(new CooComment(commentInfoJsonObject));
                }
            } else if (json.containsKey("articleInfo")) {
                String artStr = json.getString("articleInfo");
                if (!TextUtils.isEmpty(artStr)) {

                    list.add(JDJSON.parseObject(artStr, ArticleInfo.class));
                }
            } else if (json.containsKey("questionInfo")) {
                String questionStr = json.getString("questionInfo");
                if (!TextUtils.isEmpty(questionStr)) {
                    list.add(JDJSON.parseObject(questionStr, QuestionInfo.class));
                }
            }
        }

        return list;
    }
}
