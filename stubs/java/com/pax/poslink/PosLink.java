package com.pax.poslink;

import com.rentevik.stubs.DeviceLog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

/**
 * Stand-in for the PAX POSLink SDK's PosLink (device SDK, not on any registry): a terminal that
 * answers at once. ProcessTrans works on the request set since the last call. A sale is approved
 * for Amount + TipAmt, with a new RefNum, a card type from the tender and a last four from the
 * ECRRefNum; an ADJUST of a known RefNum approves that sale's amount plus the new tip. Approved
 * sales stay in the terminal's journal for the store-and-forward batch and the local detail report.
 * Only a test's DeviceLog.decline makes payments decline; its DeviceLog.approveAtMost approves a sale for
 * only that much (a partial approval). Each payment request is noted in DeviceLog.
 */
public class PosLink {

    /** One answer type for every request; the app reads only the fields that apply. */
    public static class Response {
        public String ResultCode, ResultTxt, Message, ApprovedAmount, RefNum, HostCode, HostResponse,
                AuthCode, CardType, BogusAccountNum, ExtData;
        public String SAFTotalCount, SAFTotalAmount, SAFUploadedCount, SAFUploadedAmount, SAFFailedCount,
                SAFFailedTotal;
        public String VarValue;
        private transient ProcessTransResult result;

        public ProcessTransResult getProcessTransResult() {
            return result;
        }
    }

    /** An approved sale in the terminal's journal; pending until a store-and-forward batch. */
    private static class Sale {
        String ecrRefNum;
        long base, total;
        Response response;
        boolean pending = true;
    }

    private static final List<Sale> journal = Collections.synchronizedList(new ArrayList<>());
    private static final Map<String, String> vars = Collections.synchronizedMap(new HashMap<>());
    private static long nextRef = System.currentTimeMillis() % 100000000L;

    public PaymentRequest PaymentRequest;
    public BatchRequest BatchRequest;
    public ReportRequest ReportRequest;
    public ManageRequest ManageRequest;
    public Response PaymentResponse = new Response();
    public Response BatchResponse, ReportResponse, ManageResponse;

    private final Set<Object> done = Collections.newSetFromMap(new IdentityHashMap<>());

    /**
     * The comm setting is ignored in this stub, unlike the SDK's PosLink, which uses it to reach
     * the terminal.
     */
    public void SetCommSetting(CommSetting commSetting) {
    }

    /**
     * Does nothing in this stub, because every request is answered at once. The SDK's CancelTrans
     * stops a transaction still running on the terminal.
     */
    public void CancelTrans() {
    }

    public synchronized ProcessTransResult ProcessTrans() {
        ProcessTransResult result = new ProcessTransResult();
        if (PaymentRequest != null && done.add(PaymentRequest)) {
            PaymentResponse = pay(PaymentRequest);
            DeviceLog.add("pax terminal", PaymentRequest.TransType + " " + PaymentRequest.Amount + " tip " + PaymentRequest.TipAmt + ": " + PaymentResponse.Message);
            PaymentResponse.result = result;
        } else if (BatchRequest != null && done.add(BatchRequest)) {
            BatchResponse = batch(BatchRequest);
        } else if (ReportRequest != null && done.add(ReportRequest)) {
            ReportResponse = report(ReportRequest);
        } else if (ManageRequest != null && done.add(ManageRequest)) {
            ManageResponse = manage(ManageRequest);
        } else {
            result.Code = ProcessTransResult.ProcessTransResultCode.ERROR;
            result.Msg = "NO REQUEST";
        }
        return result;
    }

    private static Response pay(PaymentRequest req) {
        String declineText = DeviceLog.decline;
        Response r = answer(declineText);
        r.ExtData = "";
        if (declineText != null) {
            r.ApprovedAmount = "0";
            return r;
        }
        long base = cents(req.Amount);
        long approved = base + cents(req.TipAmt);
        Sale orig = find(req.OrigRefNum);
        if (orig != null && "ADJUST".equalsIgnoreCase(req.TransType)) {
            // the new tip replaces any earlier one
            approved = orig.base + cents(req.Amount);
            orig.total = approved;
        } else if (orig != null && approved == 0) {
            approved = orig.total;
        }
        Long atMost = DeviceLog.approveAtMost;
        boolean partial = "SALE".equalsIgnoreCase(req.TransType) && atMost != null && atMost < approved;
        if (partial) approved = atMost;
        synchronized (PosLink.class) {
            r.RefNum = String.valueOf(++nextRef);
        }
        r.HostCode = r.RefNum;
        r.AuthCode = "A" + r.RefNum.substring(r.RefNum.length() - 5);
        r.HostResponse = "APPROVED";
        r.Message = partial ? "PARTIAL APPROVAL" : "APPROVED";
        r.ApprovedAmount = String.valueOf(approved);
        if (orig != null) {
            r.CardType = orig.response.CardType;
            r.BogusAccountNum = orig.response.BogusAccountNum;
        } else {
            r.CardType = "CREDIT".equalsIgnoreCase(req.TenderType) ? "VISA" : req.TenderType;
            String digits = "0000" + String.valueOf(req.ECRRefNum).replaceAll("\\D", "");
            r.BogusAccountNum = digits.substring(digits.length() - 4);
        }
        if ("SALE".equalsIgnoreCase(req.TransType)) {
            Sale sale = new Sale();
            sale.ecrRefNum = req.ECRRefNum;
            sale.base = base;
            sale.total = approved;
            sale.response = r;
            journal.add(sale);
        }
        return r;
    }

    /** Store-and-forward: SAFUPLOAD sends the approved sales not sent yet, DELETESAFFILE drops them. */
    private static Response batch(BatchRequest req) {
        Response r = answer(null);
        long count = 0, amount = 0;
        synchronized (journal) {
            for (Sale sale : journal) {
                if (sale.pending) {
                    count++;
                    amount += sale.total;
                    sale.pending = false;
                }
            }
        }
        if ("SAFUPLOAD".equalsIgnoreCase(req.TransType)) {
            r.SAFTotalCount = r.SAFUploadedCount = String.valueOf(count);
            r.SAFTotalAmount = r.SAFUploadedAmount = String.valueOf(amount);
            r.SAFFailedCount = r.SAFFailedTotal = "0";
        }
        return r;
    }

    /** LOCALDETAILREPORT finds a sale by its ECRRefNum; 100023 when there is none. */
    private static Response report(ReportRequest req) {
        if (!"LOCALDETAILREPORT".equalsIgnoreCase(req.TransType)) {
            return answer(null);
        }
        synchronized (journal) {
            for (Sale sale : journal) {
                if (Objects.equals(sale.ecrRefNum, req.ECRRefNum)) {
                    Response r = answer(null);
                    r.ApprovedAmount = String.valueOf(sale.total);
                    r.RefNum = sale.response.RefNum;
                    r.AuthCode = sale.response.AuthCode;
                    r.CardType = sale.response.CardType;
                    r.BogusAccountNum = sale.response.BogusAccountNum;
                    r.Message = sale.response.Message;
                    r.ExtData = "";
                    return r;
                }
            }
        }
        Response r = answer("NOT FOUND");
        r.ResultCode = "100023";
        return r;
    }

    private static Response manage(ManageRequest req) {
        Response r = answer(null);
        if ("GETVAR".equalsIgnoreCase(req.TransType)) {
            r.VarValue = vars.getOrDefault(req.VarName, "");
        } else {
            vars.put(req.VarName, req.VarValue);
            if (req.VarName2 != null && !req.VarName2.isEmpty()) {
                vars.put(req.VarName2, req.VarValue2);
            }
        }
        return r;
    }

    private static Response answer(String declineText) {
        Response r = new Response();
        r.ResultCode = declineText == null ? "000000" : "000100";
        r.ResultTxt = declineText == null ? "OK" : declineText;
        r.Message = r.ResultTxt;
        return r;
    }

    private static Sale find(String refNum) {
        synchronized (journal) {
            for (Sale sale : journal) {
                if (sale.response.RefNum.equals(refNum)) {
                    return sale;
                }
            }
        }
        return null;
    }

    private static long cents(String amount) {
        try {
            return Long.parseLong(amount.trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }
}
