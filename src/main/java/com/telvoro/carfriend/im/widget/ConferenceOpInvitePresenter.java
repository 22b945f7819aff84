package com.telvoro.carfriend.im.widget;

/**
 * An invitation into a running multi-party call (attribute em_conference_op "invite"), shown and
 * joined like a conference invite.
 */
public class ConferenceOpInvitePresenter extends ConferenceInvitePresenter {
}
