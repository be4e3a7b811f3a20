// Stand-in for Getui's GTCmdMessage (a command result; the app only prints it). Hands on to nothing.
package com.igexin.sdk.message;

public class GTCmdMessage {
}
