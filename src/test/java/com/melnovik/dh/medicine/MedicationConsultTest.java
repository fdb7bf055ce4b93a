/*
 * Exercises the medication-consult list by putting conversations straight into the EMChatManager
 * singleton and then opening the 用药咨询 module. Conversations persist across tests, so each test
 * clears them first and the @After hook deletes the main patient's chat. The first test checks two
 * things: that the patients' chat names are posted to the chatMedicines endpoint, and that the
 * medicines returned by that endpoint appear in the patient's row. The second test checks that a
 * delete confirmed after the list has reordered removes the chat the user actually picked.
 */
package com.melnovik.dh.medicine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage;
import com.easemob.chat.TextMessageBody;
import com.melnovik.dh.R;
import com.melnovik.dh.actions.AppConstants;
import com.melnovik.dh.ui.message.activitys.UsingMedicationConsultationActivity;

import org.junit.After;
import org.junit.Test;

/** The medication-consult list: a patient's chat, with the medicines the server gives for it. */
public class MedicationConsultTest extends MedicineTestBase {

    /**
     * The patient's chat name; every message sent from it joins one conversation, and both tests
     * key on it.
     */
    static final String PATIENT = "pat13900000011";

    @After
    public void forgetTheChat() {
        // Only this patient's chat is deleted here; any other chat a test leaves behind is removed
        // by the clear() at the start of the next test.
        EMChatManager.getInstance().deleteConversation(PATIENT);
    }

    @Test
    public void consultListShowsThePatientAndTheMedicines() throws Exception {
        EMChatManager.getInstance().getAllConversations().clear(); // no chats left by earlier tests
        // a patient's message, as the IM stand-in receives it
        EMMessage message = EMMessage.createReceiveMessage(EMMessage.Type.TXT);
        message.setFrom(PATIENT);
        message.addBody(new TextMessageBody("这个药饭前吃还是饭后吃？"));
        message.setMsgTime(System.currentTimeMillis());
        // The row's person name is read from this nickname attribute, since the message carries no
        // other name.
        message.setAttribute("CTTQUserNickname", "王芳");
        message.setAttribute("CTTQUserAvatarUrl", "");
        message.setAttribute("medicineCid", "m001");
        message.setAttribute("medicineName", "恩度");
        EMChatManager.getInstance().importMessage(message, true);

        UsingMedicationConsultationActivity consults = openModule("用药咨询", UsingMedicationConsultationActivity.class);
        ListView list = consults.findViewById(R.id.outPatientMsgListView);
        // The wait covers both the single row and the chatMedicines request, because the medicines
        // come in a later response.
        waitFor(() -> list.getAdapter().getCount() == 1 && server.last("/cim-user-gwy/v271/medicine/chatMedicines") != null);
        assertEquals(PATIENT, server.last("/cim-user-gwy/v271/medicine/chatMedicines").body
                .getAsJsonObject("jsonData").getAsJsonArray("patientHxUserNames").get(0).getAsString());
        assertEquals("王芳", rowText(list, 0, R.id.workbenchMsgPersonName));
        // 泰欣生 never appears on the message, so finding it proves the row shows the server's
        // medicines and not only the message's attribute.
        waitFor(() -> find(row(list, 0), "泰欣生") != null);
        assertNotNull(find(row(list, 0), "恩度"));
    }

    /** 王芳's chat is deleted while her new question moves it up the list: hers goes, 李强's stays. */
    @Test
    public void aChatDeletedWhileANewMessageMovesItUpIsTheOneDeleted() throws Exception {
        EMChatManager.getInstance().getAllConversations().clear();
        // Times 1000 and 2000 give the second patient the newer chat, so the second patient's row
        // starts above this patient's.
        receive(PATIENT, "王芳", 1000L);
        receive("pat13900000012", "李强", 2000L);
        UsingMedicationConsultationActivity consults = openModule("用药咨询", UsingMedicationConsultationActivity.class);
        ListView list = rows(consults.findViewById(R.id.outPatientMsgListView), 2);
        // Her row position is looked up by name rather than assumed.
        int wang = rowOf(list, R.id.workbenchMsgPersonName, "王芳");
        ((View) find(list.getChildAt(wang), "删除").getParent()).performClick();
        // her new question rebuilds the list (her chat now first) while the confirmation is open
        receive(PATIENT, "王芳", 3000L);
        // The broadcast makes the list rebuild, and idle() runs that rebuild before confirm(), so
        // the rows swap while the dialog is open: her chat, now at 3000, moves from row 1 to row
        // 0.
        app.sendBroadcast(new Intent(AppConstants.BroadcastActions.conversationChanged));
        shadowOf(Looper.getMainLooper()).idle();
        confirm();
        // These two checks tell the cases apart: deleting by the old row position 1 would remove
        // the other patient's chat and keep hers.
        assertFalse(EMChatManager.getInstance().getAllConversations().containsKey(PATIENT));
        assertTrue(EMChatManager.getInstance().getAllConversations().containsKey("pat13900000012"));
    }

    /** A patient's message, as the IM stand-in receives it. */
    private static void receive(String from, String name, long time) {
        EMMessage message = EMMessage.createReceiveMessage(EMMessage.Type.TXT);
        message.setFrom(from);
        message.addBody(new TextMessageBody("这个药饭前吃还是饭后吃？"));
        message.setMsgTime(time);
        // Only the nickname attribute is set; these messages name no medicine.
        message.setAttribute("CTTQUserNickname", name);
        EMChatManager.getInstance().importMessage(message, true);
    }
}
