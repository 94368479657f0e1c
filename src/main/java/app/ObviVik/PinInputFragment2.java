/*
 * Fragment for entering a six-digit PIN on a keypad inside a SaveServiceActivity. Key clicks
 * append or remove characters in the pin string, refreshDots mirrors its length onto six dot
 * images, and once six characters are entered the presenter's verifyCode decides whether to move
 * to another fragment or just clear the entry. The activity reference set in onAttach is used by
 * onCreateView and by clicks, so the fragment must be attached before its view is built.
 */
package app.ObviVik;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import kvp.jjy.MispAndroid320.newly.MispFragment;
import kvp.jjy.MispAndroid320.newly.view.CardListView;
import kvp.jjy.ObviVik.ocr.SaveServiceActivity;

public class PinInputFragment2 extends MispFragment implements View.OnClickListener {
  /**
   * Prompt text view; resetPin writes to it, so it must be bound first.
   */
  private TextView pinTextView;
  
  /**
   * Characters entered so far, at most 6; empty means no dots are lit.
   */
  private String pin = "";
  
  /**
   * Six dot images, where index i is lit when pin has more than i characters; created in
   * bindViews.
   */
  private ImageView[] pinDots;
  
  private SaveServiceActivity activity;
  
  @Override
  public void onAttach(Activity paramActivity) {
    super.onAttach(paramActivity);
    // Throws ClassCastException if the host activity is not a SaveServiceActivity.
    this.activity = (SaveServiceActivity)paramActivity;
  }
  
  @Override
  public void onCreate(Bundle paramBundle) {
    super.onCreate(paramBundle);
  }
  
  @Override
  public View onCreateView(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, Bundle paramBundle) {
    // pinTextView and pinDots are bound before the credential check, because resetPin below uses
    // both.
    ViewGroup viewGroup = (ViewGroup)paramLayoutInflater.inflate(R.layout.saveservice_input_pin, paramViewGroup, false);
    this.pinTextView = (TextView)viewGroup.findViewById(R.id.tv_pin);
    bindViews(viewGroup);
    String str = getString(R.string.saveservice_pin_input_title);
    // With a blank stored name the presenter is given a key and reset instead of clearing the PIN;
    // otherwise the entry and prompt are reset.
    if (CommonUtil2.isBlank(this.activity.getPresenter().loadCredentials().getName())) {
      this.activity.getPresenter().setKey(ItemTypes.xorTransform(""));
      this.activity.getPresenter().resetState();
    } else {
      resetPin();
    } 
    setTitleWithButtons(viewGroup, str, R.drawable.hce_btn_back_top, -1, this);
    applyTextStyles(viewGroup);
    return viewGroup;
  }
  
  @Override
  public void onResume() {
    super.onResume();
  }
  
  @Override
  public void onPause() {
    super.onPause();
  }
  
  @Override
  public void onDestroy() {
    super.onDestroy();
  }
  
  @Override
  public void onClick(View paramView) {
    // Digit keys each append their own string, delete drops the last character, and btn_left
    // leaves the screen.
    switch (paramView.getId()) {
      case R.id.iv_num_1:
        appendDigit(ItemTypes.xorTransform(""));
        break;
      case R.id.iv_num_2:
        appendDigit(CardListView.xorDecode(""));
        break;
      case R.id.iv_num_3:
        appendDigit(ItemTypes.xorTransform(""));
        break;
      case R.id.iv_num_4:
        appendDigit(CardListView.xorDecode(""));
        break;
      case R.id.iv_num_5:
        appendDigit(ItemTypes.xorTransform(""));
        break;
      case R.id.iv_num_6:
        appendDigit(CardListView.xorDecode(""));
        break;
      case R.id.iv_num_7:
        appendDigit(ItemTypes.xorTransform(""));
        break;
      case R.id.iv_num_8:
        appendDigit(CardListView.xorDecode(""));
        break;
      case R.id.iv_num_9:
        appendDigit(ItemTypes.xorTransform(""));
        break;
      case R.id.iv_num_0:
        appendDigit(CardListView.xorDecode(""));
        break;
      case R.id.iv_num_delete:
        // Delete on an empty pin changes nothing apart from refreshing the dots.
        if (!CommonUtil2.isBlank(this.pin))
          this.pin = this.pin.substring(0, this.pin.length() - 1); 
        refreshDots();
        break;
      case R.id.btn_left:
        // Entry type 1 closes the whole activity; any other type returns to fragment 1.
        if (this.activity.getPresenter().loadCredentials().getEntryType() == 1) {
          getActivity().finish();
          break;
        } 
        this.activity.showFragment(1, null);
        break;
    } 
  }
  
  /**
   * Dots are stored in order iv_pw1 to iv_pw6 so an index matches the entered length; every keypad
   * button routes to onClick.
   */
  private void bindViews(View paramView) {
    this.pinDots = new ImageView[6];
    this.pinDots[0] = (ImageView)paramView.findViewById(R.id.iv_pw1);
    this.pinDots[1] = (ImageView)paramView.findViewById(R.id.iv_pw2);
    this.pinDots[2] = (ImageView)paramView.findViewById(R.id.iv_pw3);
    this.pinDots[3] = (ImageView)paramView.findViewById(R.id.iv_pw4);
    this.pinDots[4] = (ImageView)paramView.findViewById(R.id.iv_pw5);
    this.pinDots[5] = (ImageView)paramView.findViewById(R.id.iv_pw6);
    paramView.findViewById(R.id.iv_num_0).setOnClickListener(this);
    paramView.findViewById(R.id.iv_num_1).setOnClickListener(this);
    paramView.findViewById(R.id.iv_num_2).setOnClickListener(this);
    paramView.findViewById(R.id.iv_num_3).setOnClickListener(this);
    paramView.findViewById(R.id.iv_num_4).setOnClickListener(this);
    paramView.findViewById(R.id.iv_num_5).setOnClickListener(this);
    paramView.findViewById(R.id.iv_num_6).setOnClickListener(this);
    paramView.findViewById(R.id.iv_num_7).setOnClickListener(this);
    paramView.findViewById(R.id.iv_num_8).setOnClickListener(this);
    paramView.findViewById(R.id.iv_num_9).setOnClickListener(this);
    paramView.findViewById(R.id.iv_num_delete).setOnClickListener(this);
  }
  
  private void appendDigit(String paramString) {
    // Once pin holds 6 characters further presses append nothing.
    if (this.pin.length() < 6)
      this.pin += paramString; 
    refreshDots();
    // Verification runs only at exactly six characters; pass or fail, pin is then emptied and the
    // dots cleared, so a wrong PIN simply restarts entry.
    if (this.pin.length() == 6)
      if (this.activity.getPresenter().verifyCode(this.pin)) {
        this.pin = "";
        refreshDots();
        // On success, issue type 10 goes to fragment 1 and every other type to fragment 6.
        if (this.activity.getIssueType() == 10) {
          this.activity.showFragment(1, null);
        } else {
          this.activity.showFragment(6, null);
        } 
      } else {
        this.pin = "";
        refreshDots();
      }  
  }
  
  /**
   * Walks all six dots, lighting those whose index is below the pin length; a pin of length 2
   * lights dots 0 and 1 and dims dots 2 to 5.
   */
  private void refreshDots() {
    int i = 0;
    int index = 0;
    while (i < 6) {
      if (index < this.pin.length()) {
        this.pinDots[index].setImageResource(R.drawable.ocr_pw_bg_active);
      } else {
        this.pinDots[index].setImageResource(R.drawable.ocr_pw_bg);
      } 
      i = index + 1;
      index = i;
    } 
  }
  
  /**
   * Clears the entry, dims all dots and restores the prompt text; onCreateView must have bound the
   * views before this runs.
   */
  public void resetPin() {
    this.pin = "";
    refreshDots();
    this.pinTextView.setText(getResources().getString(
          R.string.saveservice_pin_input_text));
  }
}
