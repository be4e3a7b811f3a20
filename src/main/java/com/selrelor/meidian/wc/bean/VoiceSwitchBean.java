package com.selrelor.meidian.wc.bean;

/**
 * 语音开关设置实体类
 */

public class VoiceSwitchBean {
}
