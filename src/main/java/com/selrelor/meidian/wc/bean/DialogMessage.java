/*
 * Holds five dialog strings: title, content, confirm, cancel and target. The single constructor
 * sets all five, and they stay public, so they can be changed later.
 */
package com.selrelor.meidian.wc.bean;

public class DialogMessage {
    public String title;
    public String content;
    public String confirm;
    public String cancel;
    public String target;

    public DialogMessage(String title, String content, String confirm, String cancel, String target) {
        this.title = title;
        this.content = content;
        this.confirm = confirm;
        this.cancel = cancel;
        this.target = target;
    }
}
