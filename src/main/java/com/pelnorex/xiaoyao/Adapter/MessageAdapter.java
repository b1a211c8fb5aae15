package com.pelnorex.xiaoyao.Adapter;

/**
 * Only the type of NewsActivity's unused field "adapter"; the news lists are bound by
 * QuickAdapter, so this class has no members.
 */
public class MessageAdapter {
}
