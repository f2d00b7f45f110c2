/*
 * Loads English, then Kazakh, and expects the RECTANGLE text in each; code 99, which has no text,
 * is expected back as "99".
 */
package arta.common.messages;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class MessagesTest {

    @Test
    public void givesTheLoadedLanguageAndFallsBackToTheCode() {
        Messages.checkMesages(Languages.ENGLISH);
        assertEquals("Rectangle", Messages.getMessage(MessageConstants.RECTANGLE));
        Messages.checkMesages(Languages.KAZAKH);
        assertEquals("Тіктөртбұрыш", Messages.getMessage(MessageConstants.RECTANGLE));
        assertEquals("99", Messages.getMessage(99));
    }
}
