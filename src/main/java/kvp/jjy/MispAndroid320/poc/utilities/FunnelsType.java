package kvp.jjy.MispAndroid320.poc.utilities;

/**
 * 퍼널(단계별 이용 통계) 이벤트 종류.
 */
public enum FunnelsType {
    bc_mopay_dep_req,
    bci_mopay_reserr,
    ka_mopay_reserr,
    kb_mopay_reserr,
    mtrans_dep_err,
    mtrans_suc,
    oversea_nfc_rslt,
    pb_mopay_reserr_chpw,
    pb_mopay_reserr_crpw,
    pb_mopay_reserr_etc,
    pb_mopay_reserr_lkacc,
    pb_mopay_reserr_pw,
    pb_mopay_reserr_srv,
    pb_mopay_rslt,
    pb_mopay_vrfy,
    pb_notibox_entr,
    pb_notibox_push_press,
    pb_qrpay_rslt,
    run_pay_err_url
}
