package pelravex.com.huanzhe.jpush;

import cn.jpush.android.service.JCommonService;

/**
 * Push 示例
 */
public class PushService extends JCommonService {
}
