// Stand-in for the EaseMob chat SDK's MessageBody: the content part of a message.
package com.easemob.chat;

public abstract class MessageBody {
}
