/*
 * Abstract UI callback that collects one empty hook for each home page and personal info response
 * type. A subclass overrides only the handlers for the requests it issues, and the rest stay
 * no-ops. Each handler except handleEmpty takes the parsed response bean for its request. The
 * failure callbacks declared by BaseUICallBack get no bodies here, unlike in WatchStatusCallBack.
 */
package com.melnovik.dh.ui.homepage.activitys.callbacks;

import com.melnovik.common.network.BaseUICallBack;
import com.melnovik.dh.ui.homepage.beans.response.HomeDynamicModuleResBean;
import com.melnovik.dh.ui.homepage.beans.response.HomePageNewsResBean;
import com.melnovik.dh.ui.homepage.beans.response.HomePtientAndNailResBean;
import com.melnovik.dh.ui.homepage.beans.response.MasterEditionResBean;
import com.melnovik.dh.ui.personinfo.beans.response.AddAccountResBean;
import com.melnovik.dh.ui.personinfo.beans.response.ChoiceCompanyResBean;
import com.melnovik.dh.ui.personinfo.beans.response.ModifyAccountResBean;
import com.melnovik.dh.ui.personinfo.beans.response.PerfectionResBean;
import com.melnovik.dh.ui.personinfo.beans.response.QueryAuthenticationResBean;
import com.melnovik.dh.ui.personinfo.beans.response.UpcomingDetailsResBean;
import com.melnovik.dh.ui.personinfo.beans.response.WalletAccountResBean;
import com.melnovik.dh.ui.personinfo.beans.response.WalletDetailsResBean;
import com.melnovik.dh.ui.personinfo.beans.response.WalletResBean;
import com.melnovik.dh.ui.personinfo.beans.response.WithdrawalsResBean;

public abstract class HomePageCallBack implements BaseUICallBack {
    /**
     * The default bodies are empty, so a subclass that never requests news need not override this.
     */
    public void handleHomePageNews(HomePageNewsResBean homePageNewsResBean) {

    }

    public void handleChoiceCompany(ChoiceCompanyResBean choiceCompanyResBean) {
    }

    public void handleMasterEdition(MasterEditionResBean masterEditionResBean) {
    }

    public void handlePerfection(PerfectionResBean perfectionResBean) {
    }

    public void handleWallet(WalletResBean walletResBean) {
    }

    public void handleWalletDetails(WalletDetailsResBean walletDetailsResBean) {
    }

    public void handleUpcomingDetails(UpcomingDetailsResBean upcomingDetailsResBean) {
    }

    public void handleWalletAccount(WalletAccountResBean walletAccountResBean) {
    }

    public void handleAddAccount(AddAccountResBean addAccountResBean) {
    }

    public void handleWithdrawals(WithdrawalsResBean withdrawalsResBean) {
    }

    public void handleModifyAccount(ModifyAccountResBean modifyAccountResBean) {
    }

    public void handleQueryAuthentication(QueryAuthenticationResBean queryAuthenticationResBean) {
    }

    /**
     * This is the only hook here that takes no response bean, so it can signal an outcome without
     * data. Like the others, it does nothing unless overridden.
     */
    public void handleEmpty() {
    }
    public void handlePatientAndNail(HomePtientAndNailResBean homePtientAndNailResBean){

    }
    public void handleDynamicModule(HomeDynamicModuleResBean homeDynamicModuleResBean){

    }
}
