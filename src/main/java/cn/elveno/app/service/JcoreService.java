package cn.elveno.app.service;

import cn.jpush.android.service.JCommonService;

/**
 * 极光的服务
 */
public final class JcoreService extends JCommonService {
}
