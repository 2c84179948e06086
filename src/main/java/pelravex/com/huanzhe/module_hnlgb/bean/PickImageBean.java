package pelravex.com.huanzhe.module_hnlgb.bean;

import pelravex.com.huanzhe.moudleaccount.bean.UploadBean;

/**
 * Reply of a file upload (/acc/common/upload), as UploadBean reads it.
 */
public class PickImageBean extends UploadBean {
}
