/*
 * Immutable chat entry: only the constructor sets the text and the two flags that
 * ChatMessageAdapter uses for side and colour.
 */
package com.info.itwizz.msceiaexamapplications.classpojo;

public class ChatMessage {

    private String message;
    private boolean isMine;
    private boolean isAnswer;

    public ChatMessage(String message, boolean isMine, boolean isAnswer) {
        this.message = message;
        this.isMine = isMine;
        this.isAnswer = isAnswer;
    }

    public String getMessage() {
        return message;
    }

    public boolean isMine() {
        return isMine;
    }

    public boolean isAnswer() {
        return isAnswer;
    }
}
