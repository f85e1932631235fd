/*
 * Callback reporting a single outcome as a flag and a message.
 */
package com.ixbenex.xtimecamera.inteface;

/**
 * 处理成功或失败，含消息提示的接口实现
 */
public interface OnBasicListener{

    /**
     * Called with the outcome; the message accompanies success or failure alike.
     */
    void result(boolean success, String message);

}
