package com.selrelor.meidian.wc.bean;

/**
 * 打开店铺二维码扫一扫 返回实体类
 */

public class WorkTwoCodeScanBean{
}
