package com.melnovik.dh.medicine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.widget.ListView;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage;
import com.easemob.chat.TextMessageBody;
import com.melnovik.dh.R;
import com.melnovik.dh.ui.message.activitys.UsingMedicationConsultationActivity;

import org.junit.After;
import org.junit.Test;

/** Job 69: the medication-consult list: a patient's chat, with the medicines the server gives for it. */
public class MedicationConsultTest extends MedicineTestBase {

    static final String PATIENT = "pat13900000011";

    @After
    public void forgetTheChat() {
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
        message.setAttribute("CTTQUserNickname", "王芳");
        message.setAttribute("CTTQUserAvatarUrl", "");
        message.setAttribute("medicineCid", "m001");
        message.setAttribute("medicineName", "恩度");
        EMChatManager.getInstance().importMessage(message, true);

        UsingMedicationConsultationActivity consults = openModule("用药咨询", UsingMedicationConsultationActivity.class);
        ListView list = consults.findViewById(R.id.outPatientMsgListView);
        waitFor(() -> list.getAdapter().getCount() == 1 && server.last("/cim-user-gwy/v271/medicine/chatMedicines") != null);
        assertEquals(PATIENT, server.last("/cim-user-gwy/v271/medicine/chatMedicines").body
                .getAsJsonObject("jsonData").getAsJsonArray("patientHxUserNames").get(0).getAsString());
        assertEquals("王芳", rowText(list, 0, R.id.workbenchMsgPersonName));
        waitFor(() -> find(row(list, 0), "泰欣生") != null);
        assertNotNull(find(row(list, 0), "恩度"));
    }
}
