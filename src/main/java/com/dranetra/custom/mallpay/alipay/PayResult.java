package com.dranetra.custom.mallpay.alipay;

import java.util.Map;

/**
 * Alipay's answer to PayTask.payV2: the map holds "resultStatus" ("9000" = paid), "result" and
 * "memo".
 */
public class PayResult {
    private String resultStatus;

    public PayResult(Map<String, String> rawResult) {
        resultStatus = rawResult.get("resultStatus");
    }

    public String getResultStatus() {
        return resultStatus;
    }
}
