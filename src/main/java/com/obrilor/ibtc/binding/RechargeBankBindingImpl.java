/*
 * Connects activity_recharge_bank to RechargeBankBinding and copies five strings from a BankInfo
 * into TextViews. setBankInfo, also reached through setVariable with ID 14, stores the object,
 * sets dirty bit 0x1, raises property 14 and requests a rebind; invalidateAll sets bit 0x2.
 * executeBindings takes and clears the bits under the instance lock and, when either is set, reads
 * the getters and pushes the values into the five views.
 */
package com.obrilor.ibtc.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.obrilor.ibtc.R;
import com.obrilor.ibtc.beam.BankInfo;
import com.obrilor.ibtc.widget.ClearEditText;
import com.obrilor.ibtc.widget.UploadView;

public class RechargeBankBindingImpl extends RechargeBankBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Views found by ID go to slots 6 to 29; slots 1 to 5 are left for the five text views that
    // carry bindings, which mapBindings finds through their binding tags.
    sViewsWithIds.put(R.id.line_one, 6);
    sViewsWithIds.put(R.id.tip_recharge_amount, 7);
    sViewsWithIds.put(R.id.recharge_amount, 8);
    sViewsWithIds.put(R.id.line_two, 9);
    sViewsWithIds.put(R.id.haveAmount, 10);
    sViewsWithIds.put(R.id.tip_fps, 11);
    sViewsWithIds.put(R.id.selectBank, 12);
    sViewsWithIds.put(R.id.line_three, 13);
    sViewsWithIds.put(R.id.bank_code_tip, 14);
    sViewsWithIds.put(R.id.line_four, 15);
    sViewsWithIds.put(R.id.tip_bank_number, 16);
    sViewsWithIds.put(R.id.copyBank, 17);
    sViewsWithIds.put(R.id.line_five, 18);
    sViewsWithIds.put(R.id.account_name_tip, 19);
    sViewsWithIds.put(R.id.line_six, 20);
    sViewsWithIds.put(R.id.tip_info, 21);
    sViewsWithIds.put(R.id.copyInfo, 22);
    sViewsWithIds.put(R.id.line_seven, 23);
    sViewsWithIds.put(R.id.tip_payment, 24);
    sViewsWithIds.put(R.id.uploadView, 25);
    sViewsWithIds.put(R.id.delete, 26);
    sViewsWithIds.put(R.id.line_eight, 27);
    sViewsWithIds.put(R.id.submit, 28);
    sViewsWithIds.put(R.id.note, 29);
  }

  @NonNull
  private final ScrollView rootScrollView;

  private long dirtyFlags = -1L;

  public RechargeBankBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Thirty slots: the root, five tagged text views and the 24 IDs above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 30, sIncludes, sViewsWithIds));
  }

  private RechargeBankBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments follow the base parameter order, so slots jump around: accountName is slot 4,
    // bankName 1, bankCode 2, bankAccount 3 and bankReference 5.
    super(bindingComponent, root, 0, (TextView)bindings[4], (TextView)bindings[19], (TextView)bindings[1], (TextView)bindings[2], (TextView)bindings[14], (TextView)bindings[3], (Button)bindings[17], (Button)bindings[22], (Button)bindings[26], (TextView)bindings[10], (TextView)bindings[5], (View)bindings[27], (View)bindings[18], (View)bindings[15], (View)bindings[6], (View)bindings[23], (View)bindings[20], (View)bindings[13], (View)bindings[9], (TextView)bindings[29], (ClearEditText)bindings[8], (TextView)bindings[12], (Button)bindings[28], (TextView)bindings[16], (TextView)bindings[11], (TextView)bindings[21], (TextView)bindings[24], (TextView)bindings[7], (UploadView)bindings[25]);
    // Clears the tags on the five bound views and the root once mapping is done.
    this.accountName.setTag(null);
    this.bankName.setTag(null);
    this.bankCode.setTag(null);
    this.bankAccount.setTag(null);
    this.bankReference.setTag(null);
    this.rootScrollView = (ScrollView)bindings[0];
    this.rootScrollView.setTag(null);
    // setRootTag stores this binding on the root so later lookups from the view return this
    // instance; invalidateAll then schedules the first pass.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Bit 0x2 means everything is stale; bit 0x1 is the bankInfo bit set by setBankInfo.
      dirtyFlags = 0x2l;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Any ID other than 14 is rejected with false and changes nothing.
    if (14 == variableId) {
      setBankInfo((BankInfo) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setBankInfo(@Nullable BankInfo bankInfo) {
    // The field is written before the dirty bit, so the pass that the bit triggers reads the new
    // object.
    this.bankInfo = bankInfo;
    synchronized(this) {
      dirtyFlags |= 0x1l;
    }
    // Raises property 14 for observers, then asks for a rebind so the TextViews catch up.
    notifyPropertyChanged(14);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Copy and clear under the lock: a setBankInfo racing with this pass sets its bit afterwards
      // and gets a pass of its own.
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    BankInfo bankInfo = this.bankInfo;
    String bankInfoAccountName = null;
    String bankInfoBankName = null;
    String bankInfoBankCode = null;
    String bankInfoBankAccount = null;
    String bankInfoBankReference = null;

    // Both bits trigger the same work: after setBankInfo alone dirtyFlags is 0x1, after
    // invalidateAll 0x2, and 0x1 & 0x3 and 0x2 & 0x3 are both nonzero.
    if ((dirtyFlags & 0x3l) != 0) {



        // With a null bankInfo the five strings stay null and are still passed on, so each view is
        // given null text.
        if (bankInfo != null) {
          // read bankInfo.bank_name
          bankInfoBankName = bankInfo.getBank_name();
          // read bankInfo.bank_code
          bankInfoBankCode = bankInfo.getBank_code();
          // read bankInfo.bank_reference
          bankInfoBankReference = bankInfo.getBank_reference();
          // read bankInfo.account_name
          bankInfoAccountName = bankInfo.getAccount_name();
          // read bankInfo.bank_account
          bankInfoBankAccount = bankInfo.getBank_account();
        }
    }
    if ((dirtyFlags & 0x3l) != 0) {

      TextViewBindingAdapter.setText(this.accountName, bankInfoAccountName);
      TextViewBindingAdapter.setText(this.bankName, bankInfoBankName);
      TextViewBindingAdapter.setText(this.bankCode, bankInfoBankCode);
      TextViewBindingAdapter.setText(this.bankAccount, bankInfoBankAccount);
      TextViewBindingAdapter.setText(this.bankReference, bankInfoBankReference);
    }
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
