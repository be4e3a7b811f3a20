/*
 * Declares no fields or methods, so an instance carries no data.
 */
package com.selrelor.meidian.wc.bean;

public class LogoutRspBean{

}
