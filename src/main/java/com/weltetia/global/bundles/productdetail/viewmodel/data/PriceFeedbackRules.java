/*
 * Carries a response made of a result code, a result message and a nested Result. The Result holds
 * a message, a save flag, content, item and price titles and a list of rule strings. No field is
 * validated or derived here. Every value is exactly what its setter last received, or the Java
 * default if it was never set.
 */
package com.weltetia.global.bundles.productdetail.viewmodel.data;

import java.util.List;

public class PriceFeedbackRules {
    public static class Result {
        private String msg;
        /**
         * Defaults to false, so a Result whose flag was never set reports that saving is not
         * allowed.
         */
        private boolean canSave;
        private String contentTitle;
        private String itemText;
        private String priceTitle;
        /**
         * Stays null until setRuleList is called; an empty list and an unset one are therefore
         * different values.
         */
        private List<String> ruleList;

        public String getContentTitle() {
            return contentTitle;
        }

        public String getItemText() {
            return itemText;
        }

        public String getMsg() {
            return msg;
        }

        public String getPriceTitle() {
            return priceTitle;
        }

        public List<String> getRuleList() {
            return ruleList;
        }

        public boolean isCanSave() {
            return canSave;
        }

        public void setCanSave(boolean canSave) {
            this.canSave = canSave;
        }

        public void setContentTitle(String contentTitle) {
            this.contentTitle = contentTitle;
        }

        public void setItemText(String itemText) {
            this.itemText = itemText;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        public void setPriceTitle(String priceTitle) {
            this.priceTitle = priceTitle;
        }

        /**
         * Keeps the caller's list reference, so later changes to that list show up through
         * getRuleList.
         */
        public void setRuleList(List<String> ruleList) {
            this.ruleList = ruleList;
        }
    }

    /**
     * Null until setResult is called; the code and message fields are independent of it.
     */
    private Result result;
    /**
     * Kept as a string; nothing in this class parses or compares it.
     */
    private String resultCode;
    private String resultMsg;

    public Result getResult() {
        return result;
    }

    public String getResultCode() {
        return resultCode;
    }

    public String getResultMsg() {
        return resultMsg;
    }

    public void setResult(Result result) {
        this.result = result;
    }

    public void setResultCode(String resultCode) {
        this.resultCode = resultCode;
    }

    public void setResultMsg(String resultMsg) {
        this.resultMsg = resultMsg;
    }
}
