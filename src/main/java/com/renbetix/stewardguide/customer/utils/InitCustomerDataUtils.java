/*
 * Builds the customer-profile data used by the customer screens. It turns string and int resource
 * arrays and bundled JSON assets into CustomerFileNameOrValueEntity rows, tab entries and code
 * lists, usually filling a caller's list and returning a key-to-entity map that shares the same
 * objects. The birthday picker writes the chosen time into the map's "birthday" entry and then
 * derives zodiac, age range and constellation into their own entries; birthdayOrZodiacChoose
 * checks those before offering a manual choice. checkBirthdayParams validates the same map and
 * flattens it into request parameters. The pvTime and mCheckBox_year fields are shared between
 * createBirthdayWheel and its callbacks, so the picker must be built before it can report a
 * selection.
 */
package com.renbetix.stewardguide.customer.utils;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.utils.ChinaDate;
import com.bigkoo.pickerview.utils.LunarCalendar;
import com.bigkoo.pickerview.view.TimePickerView;
import com.contrarywind.view.WheelView;
import com.renbetix.stewardguide.R;
import com.renbetix.stewardguide.base.BaseActivity;
import com.renbetix.stewardguide.base.BaseArrayBean;
import com.renbetix.stewardguide.customer.adapter.CustomerFileRecyclerAdapter;
import com.renbetix.stewardguide.customer.entity.CustomerFileClassifyEntity;
import com.renbetix.stewardguide.customer.entity.CustomerFileNameOrValueEntity;
import com.renbetix.stewardguide.customer.entity.CustomerProfessionEntity;
import com.renbetix.stewardguide.customer.listener.CustomerBirthdayChooseSuccessListener;
import com.renbetix.stewardguide.customer.listener.CustomerBirthdayWheelListener;
import com.renbetix.stewardguide.goods.entity.CodeVo;
import com.renbetix.stewardguide.goods.entity.GoodsScreenVO;
import com.renbetix.stewardguide.system.utils.HttpUtils;
import com.renbetix.stewardguide.system.utils.JsonUtilComm;
import com.renbetix.stewardguide.system.utils.StringUtils;
import com.renbetix.stewardguide.system.utils.TimeUtil;
import com.renbetix.stewardguide.system.utils.Utility;
import com.google.gson.reflect.TypeToken;

import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class InitCustomerDataUtils {
    private Context context;
    /**
     * Picker built by the latest createBirthdayWheel call; the callbacks read this field, so a
     * second call replaces the picker they act on.
     */
    private TimePickerView pvTime;
    /**
     * Year checkbox found in the picker layout; it is set when the custom layout is inflated and
     * read in onTimeSelect to record whether the birthday has a year.
     */
    private CheckBox mCheckBox_year;

    public InitCustomerDataUtils(Context context) {
        this.context = context;
    }

    //获取客户档案列表
    public List<CustomerFileClassifyEntity> getCustomerFileClassifyList(List<CustomerFileClassifyEntity> list) {
        // Appends one entity per resource entry to the given list and returns that same list, so
        // entries already in it stay ahead of the new ones.
        String[] arrays = context.getResources().getStringArray(R.array.customer_file_classify_array);
        for (int i = 0; i < arrays.length; i++) {
            CustomerFileClassifyEntity entity = new CustomerFileClassifyEntity();
            entity.setClassifyName(arrays[i]);
            // Status depends only on position: index 4 gets 2, indices 0 and 5 get 0, and every
            // other index gets 1; for seven names the statuses are 0,1,1,1,2,0,1.
            if (i == 4) {
                entity.setClassifyStatus(2);
            } else {
                if (i != 0 && i != 5) {
                    entity.setClassifyStatus(1);
                } else {
                    entity.setClassifyStatus(0);
                }
            }
            list.add(entity);
        }
        return list;
    }

    //基本档案
    public Map<String, CustomerFileNameOrValueEntity> getCustomerFileBasicsSList(List<CustomerFileNameOrValueEntity> listPersonal, int statusNum) {
        // Fills listPersonal in resource order and returns a map over the same entity objects, so
        // a value edited through one is seen through the other; the key array must be at least as
        // long as the name array or the loop throws.
        Map<String, CustomerFileNameOrValueEntity> map = new LinkedHashMap<>();
        String[] strings = context.getResources().getStringArray(R.array.customer_file_basics_array_s);
        String[] strings_key = context.getResources().getStringArray(R.array.customer_file_basics_array_s_key);
        for (int i = 0; i < strings.length; i++) {
            CustomerFileNameOrValueEntity entity = new CustomerFileNameOrValueEntity();
            entity.setInputType(0);
            entity.setName(strings[i]);
            //下标小于 statusNum 的项默认 "-"
            if (i < statusNum) {
                // With statusNum 2, rows 0 and 1 start as "-" and later rows keep no value; a
                // statusNum of 0 or less leaves every value unset.
                entity.setValue("-");
            }
            entity.setKey(strings_key[i]);
            listPersonal.add(entity);
            // A repeated key replaces the earlier map entry while the list keeps both rows.
            map.put(strings_key[i], entity);
        }
        return map;
    }

    //个人信息
    public Map<String, CustomerFileNameOrValueEntity> getCustomerFilePersonalList(List<CustomerFileNameOrValueEntity> listPersonal) {
        Resources resources = context.getResources();
        // Six parallel resource arrays are read by the same index, so each must have at least as
        // many entries as the name array or the loop throws.
        Map<String, CustomerFileNameOrValueEntity> map = new LinkedHashMap<>();
        String[] strings_h = resources.getStringArray(R.array.customer_file_personal_array);
        String[] strings_h_key = resources.getStringArray(R.array.customer_file_personal_array_key);
        int[] ints_h = resources.getIntArray(R.array.customer_file_personal_array_type);
        int[] ints_h_n = resources.getIntArray(R.array.customer_file_personal_max_length);
        String[] strings_strHead = resources.getStringArray(R.array.customer_file_personal_array_head);
        String[] strings_hint = resources.getStringArray(R.array.customer_file_personal_array_hint);
        for (int i = 0; i < strings_h.length; i++) {
            CustomerFileNameOrValueEntity entityH = new CustomerFileNameOrValueEntity();
            // Rows 0, 4, 7 and 12 start a group with a header; rows 3, 6 and 11, which drop their
            // divider below, are the rows directly above headers 4, 7 and 12.
            if (i == 0 || i == 4 || i == 7 || i == 12) {
                entityH.setHead(true);
            } else {
                entityH.setHead(false);
            }
            //第4、7、12项不要Divider
            if (i == 3 || i == 6 || i == 11) {
                entityH.setDivider(false);
            } else {
                entityH.setDivider(true);
            }
            // Every row gets etInputType 1, while the per-row inputType comes from the type array
            // further down.
            entityH.setEtInputType(1);
            //个人档案   可选择 的内容
            switch (i) {
                case 2:
                    entityH.setArray(resources.getStringArray(R.array.customer_education));
                    break;
                case 4:
                    entityH.setArray(resources.getStringArray(R.array.customer_relationCondition));
                    break;
                case 5:
                    entityH.setArray(resources.getStringArray(R.array.customer_childrenCondition));
                    break;
                case 6:
                    entityH.setArray(resources.getStringArray(R.array.customer_character));
                    break;
                case 7:
                    entityH.setArray(resources.getStringArray(R.array.customer_housingSituation));
                    break;
                case 8:
                    entityH.setArray(resources.getStringArray(R.array.customer_vehicleSituation));
                    break;
                case 10:
                    entityH.setArray(resources.getStringArray(R.array.customer_vehicleType));
                    break;
                case 12:
                    entityH.setArray(resources.getStringArray(R.array.customer_healthCondition));
                    break;
                case 13:
                    entityH.setArray(resources.getStringArray(R.array.customer_religion));
                    break;
                case 14:
                    entityH.setArray(resources.getStringArray(R.array.customer_nation));
                    break;
            }
            entityH.setMaxLength(ints_h_n[i]);
            entityH.setHeadName(strings_strHead[i]);
            entityH.setInputType(ints_h[i]);
            entityH.setName(strings_h[i]);
            entityH.setHintValue(strings_hint[i]);
            entityH.setKey(strings_h_key[i]);
            // A null list is allowed, so callers can ask for the map alone.
            if (null != listPersonal) {
                listPersonal.add(entityH);
            }
            map.put(strings_h_key[i], entityH);
        }
        return map;
    }

    //职业搜索
    public void getCustomerProfessionList(Context context, List<CustomerProfessionEntity> professionList) {
        // The context argument, not the field, locates the asset. Items are appended to
        // professionList; a missing or empty asset, a missing "profession" array or a null list
        // adds nothing, and any parse error is printed and swallowed, keeping the items added
        // before it.
        String strJson = Utility.getAssetJson("customerProfession.json", context);
        try {
            if (Utility.isNotEmpty(strJson)) {
                JSONObject jsonObject = new JSONObject(strJson);
                JSONArray arrayData = jsonObject.optJSONArray("profession");
                if (arrayData != null && arrayData.length() > 0) {
                    if (null != professionList) {
                        for (int i = 0; i < arrayData.length(); i++) {
                            JSONObject jsonItem = arrayData.optJSONObject(i);
                            professionList.add(JsonUtilComm.jsonToBean(jsonItem.toString(), CustomerProfessionEntity.class));
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取客户档案list
     */
    public Map<String, CustomerFileNameOrValueEntity> getCustomerFileList(Context context, String key) {
        // Passes a null list, so only the map is filled.
        return getCustomerFileList(context, null, key);
    }

    public Map<String, CustomerFileNameOrValueEntity> getCustomerFileList(Context context, List<CustomerFileNameOrValueEntity> mList, String key) {
        // key names a top-level array in the customerFile.json asset; each object becomes an
        // entity mapped by its own key field, so a repeated key keeps the last object in the map
        // but both in mList. On a parse error the returned map holds the entries read before it.
        String strJson = Utility.getAssetJson("customerFile.json", context);
        Map<String, CustomerFileNameOrValueEntity> map = new LinkedHashMap<>();
        try {
            if (Utility.isNotEmpty(strJson)) {
                JSONObject jsonObject = new JSONObject(strJson);
                JSONArray arrayData = jsonObject.optJSONArray(key);
                if (arrayData != null && arrayData.length() > 0) {
                    for (int i = 0; i < arrayData.length(); i++) {
                        JSONObject jsonItem = arrayData.optJSONObject(i);
                        CustomerFileNameOrValueEntity entity = JsonUtilComm.jsonToBean(jsonItem.toString(), CustomerFileNameOrValueEntity.class);
                        map.put(entity.getKey(), entity);
                        if (null != mList) {
                            mList.add(entity);
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return map;
    }

    /**
     * 从 asset 文件 strFile 中读取 strKey 对应的列表
     */
    public void getNameAndIdList(Context context, List<CodeVo> mList, String strFile, String strKey) {
        // Unlike the array lookups above, strKey must name a JSON object shaped like
        // BaseArrayBean, whose list is appended to mList. Any exception while reading, parsing or
        // appending is printed and leaves mList with what it already held.
        String strJson = Utility.getAssetJson(strFile, context);
        try {
            if (Utility.isNotEmpty(strJson)) {
                JSONObject jsonObject = new JSONObject(strJson);
                JSONObject objectData = jsonObject.optJSONObject(strKey);
                if (objectData != null) {
                    BaseArrayBean<CodeVo> arrayData = (BaseArrayBean<CodeVo>) JsonUtilComm.jsonToObject(objectData.toString(), new TypeToken<BaseArrayBean<CodeVo>>() {
                    }.getType());
                    if (arrayData != null) {
                        mList.addAll(arrayData.getList());
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 从 asset 文件 strFile 中读取 strKey 对应的列表
     */
    public void getNameAndTypeList(Context context, List<GoodsScreenVO> mList, String strFile, String strKey) {
        // Same lookup as getNameAndIdList, with the list items deserialised as GoodsScreenVO.
        String strJson = Utility.getAssetJson(strFile, context);
        try {
            if (Utility.isNotEmpty(strJson)) {
                JSONObject jsonObject = new JSONObject(strJson);
                JSONObject objectData = jsonObject.optJSONObject(strKey);
                if (objectData != null) {
                    BaseArrayBean<GoodsScreenVO> arrayData = (BaseArrayBean<GoodsScreenVO>) JsonUtilComm.jsonToObject(objectData.toString(), new TypeToken<BaseArrayBean<GoodsScreenVO>>() {
                    }.getType());
                    if (arrayData != null) {
                        mList.addAll(arrayData.getList());
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 客户档案页面 日期选择器  以及  农历阳历转换以及星座的计算
     */
    public TimePickerView createBirthdayWheel(Context mContext, final Map<String, CustomerFileNameOrValueEntity> map, final CustomerFileRecyclerAdapter fileAdapter,
                                              final CustomerBirthdayWheelListener listener, final CustomerBirthdayChooseSuccessListener chooseSuccessListener) {
        // Selection flows from the confirm button through returnData to onTimeSelect, which
        // updates the birthday and derived entries and then refreshes the adapter or calls the
        // listener. map must contain a "birthday" entry or the selection throws.
        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();
        Calendar selectedDate = Calendar.getInstance();
        // The selectable range is fixed by these two dates rather than taken from the current
        // date; Calendar month arguments are zero-based.
        startDate.set(1940, 0, 1);
        endDate.set(2019, 11, 31);
        // Initial position is the first month and first day of the year 27 years before the
        // current one.
        selectedDate.set(Calendar.getInstance().get(Calendar.YEAR) - 27, 0, 1);

        pvTime = new TimePickerBuilder(mContext, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                long time = date.getTime();
                // A zero time is ignored, so nothing is stored or recalculated for it.
                if (time != 0) {
                    CustomerFileNameOrValueEntity entity = map.get("birthday");
                    // Stored as the millisecond timestamp in decimal text; checkBirthdayParams
                    // later parses it back with Long.parseLong.
                    entity.setValue(time + "");
                    entity.setBirthdayHaveYear(mCheckBox_year.isChecked() ? CustomerFileNameOrValueEntity.EXIST_YEAR : CustomerFileNameOrValueEntity.NOT_EXIST_YEAR);//存储是否有年份
                    entity.setBirthdayType(pvTime.isLunarCalendar() ? CustomerFileNameOrValueEntity.BIRTHDAY_LUNAR : CustomerFileNameOrValueEntity.BIRTHDAY_SOLAR);//存储是阳历还是阴历
                    // The year flag and calendar type are stored before this call because
                    // calculateConstellation reads them from the entity.
                    calculateConstellation(map, entity, time);//计算生肖、年龄段、星座
                    // Only one is notified: when an adapter is given it is refreshed and the
                    // listener is skipped.
                    if (null != fileAdapter) {
                        fileAdapter.notifyDataSetChanged();
                    } else if (null != chooseSuccessListener) {
                        chooseSuccessListener.birthdayChooseSuccess();
                    }
                }
            }
        })
                .setLayoutRes(R.layout.item_customer_birthday, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        final TextView tvSubmit = v.findViewById(R.id.tv_affirm);
                        // Kept in the field so onTimeSelect can read its state; this runs while
                        // the picker is built, before any selection can be made.
                        mCheckBox_year = v.findViewById(R.id.mCheckBox_year);
                        final CheckBox mCheckBox_lunar = v.findViewById(R.id.mCheckBox_lunar);
                        final WheelView yearWheel = v.findViewById(R.id.year);
                        RelativeLayout mRelativeLayout = v.findViewById(R.id.mRelativeLayout);
                        // Hands both checkboxes to the caller's listener.
                        listener.getYearCheckBox(mCheckBox_year, mCheckBox_lunar);
                        // 拦截布局区域的点击
                        mRelativeLayout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                            }
                        });

                        tvSubmit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                //点击确认按钮才能选择确定时间
                                pvTime.returnData();
                                // Closes the picker after returnData has reported the selection.
                                pvTime.dismiss();
                            }
                        });
                        // Unchecking only hides the year wheel; onTimeSelect then records
                        // NOT_EXIST_YEAR, so calculateConstellation skips the zodiac and age
                        // range.
                        mCheckBox_year.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                                if (isChecked)
                                    yearWheel.setVisibility(View.VISIBLE);
                                else
                                    yearWheel.setVisibility(View.GONE);
                            }
                        });
                        // Toggling switches the picker's calendar mode; onTimeSelect later records
                        // which mode was active when the selection was confirmed.
                        mCheckBox_lunar.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                                if (isChecked) {
                                    //农历
                                    pvTime.setLunarCalendar(true);
                                } else {
                                    pvTime.setLunarCalendar(false);
                                }
                                // After the mode switch the year wheel's visibility is set again
                                // from the year checkbox, so it matches that box in both modes.
                                if (mCheckBox_year.isChecked())
                                    yearWheel.setVisibility(View.VISIBLE);
                                else
                                    yearWheel.setVisibility(View.GONE);
                            }
                        });
                    }
                })
                .setType(new boolean[]{true, true, true, false, false, false})
                .setLunarCalendar(false)
                .setRangDate(startDate, endDate)
                .isCenterLabel(false)
                .build();
        // The builder chain above shows only the year, month and day wheels and starts in solar
        // mode; setDate then moves the wheels to selectedDate.
        pvTime.setDate(selectedDate);
        return pvTime;
    }

    /**
     * 根据生日计算出  生肖、年龄段、星座
     */
    private void calculateConstellation(Map<String, CustomerFileNameOrValueEntity> map, CustomerFileNameOrValueEntity entity, long time) {
        // Derived entries are only set, never cleared, so values from an earlier birthday stay
        // when a new one yields nothing for them. All three target entries must be present, or
        // nothing is written.
        int[] monthAndDay = TimeUtil.getMonthAndDay(time);
        CustomerFileNameOrValueEntity entityZodiac = map.get("zodiac");
        CustomerFileNameOrValueEntity entityConstellation = map.get("constellation");
        CustomerFileNameOrValueEntity entityYearNum = map.get("birthdayRank");
        if (null != entityZodiac && null != entityConstellation && null != entityYearNum) {
            if (entity.getBirthdayHaveYear() == CustomerFileNameOrValueEntity.EXIST_YEAR) {//生日有年份   1 有年份  0 没有年份
                int year = TimeUtil.getYear(time);
                entityZodiac.setValue(ChinaDate.AnimalsYear(year));//生肖
                entityYearNum.setValue(ChinaDate.getYearRank(year));//划分的年龄段
                if (entity.getBirthdayType() == CustomerFileNameOrValueEntity.BIRTHDAY_SOLAR) {//阳历  否则为2(阴历)
                    entityConstellation.setValue(ChinaDate.getConstellation(monthAndDay[0], monthAndDay[1]));//星座
                } else {
                    // For a lunar birthday, the stored year, month and day are treated as lunar
                    // values and converted to solar; indices 1 and 2 of the result are passed as
                    // month and day, as in the solar branch.
                    int[] monthAndDayNL = TimeUtil.getYearAndMonth(time);
                    int[] intsYMD = LunarCalendar.lunarToSolar(monthAndDayNL[0], monthAndDayNL[1], monthAndDayNL[2], false);
                    entityConstellation.setValue(ChinaDate.getConstellation(intsYMD[1], intsYMD[2]));//星座
                }
            } else {//没有年份
                // Without a year, only a solar birthday yields a constellation; a lunar one leaves
                // all three entries unchanged, since the lunar-to-solar conversion needs the year.
                if (entity.getBirthdayType() == CustomerFileNameOrValueEntity.BIRTHDAY_SOLAR) {//阳历
                    entityConstellation.setValue(ChinaDate.getConstellation(monthAndDay[0], monthAndDay[1]));//星座
                }
            }
        }
    }

    /***
     * 已由生日得出年龄段、生肖或星座时提示，否则弹出选择
     */
    public void birthdayOrZodiacChoose(BaseActivity activity, CustomerSingleUtils singleUtils, Map<String, CustomerFileNameOrValueEntity> map, CustomerFileNameOrValueEntity entity) {
        // Does nothing when singleUtils is null. The conditions mirror calculateConstellation: age
        // range and zodiac count as derived only when the birthday has a year, and the
        // constellation when the birthday has a year or is solar. A derived field gets a toast;
        // otherwise the single-choice picker opens for entity.
        if (null != singleUtils) {
            String strTemp = "";
            // map must hold a "birthday" entry and an entry for the tapped key, or the checks
            // below throw.
            CustomerFileNameOrValueEntity entityBirthday = map.get("birthday");
            if (entity.getKey().equals("birthdayRank")) {
                if (Utility.isNotEmpty(map.get("birthdayRank").getValue()) && Utility.isNotEmpty(entityBirthday.getValue()) && Utility.isNotEmpty(entityBirthday.getBirthdayHaveYear()) && entityBirthday.getBirthdayHaveYear() == CustomerFileNameOrValueEntity.EXIST_YEAR) {
                    strTemp = "已根据生日得出年龄段";
                }
            } else if (entity.getKey().equals("zodiac")) {
                if (Utility.isNotEmpty(map.get("zodiac").getValue()) && Utility.isNotEmpty(entityBirthday.getValue()) && Utility.isNotEmpty(entityBirthday.getBirthdayHaveYear()) && entityBirthday.getBirthdayHaveYear() == CustomerFileNameOrValueEntity.EXIST_YEAR) {
                    strTemp = "已根据生日得出生肖";
                }
            } else if (entity.getKey().equals("constellation")) {
                //已有星座和生日，且生日有年份或为阳历
                if (Utility.isNotEmpty(map.get("constellation").getValue()) && Utility.isNotEmpty(entityBirthday.getValue()) && (entityBirthday.getBirthdayHaveYear() == CustomerFileNameOrValueEntity.EXIST_YEAR || entityBirthday.getBirthdayType() == CustomerFileNameOrValueEntity.BIRTHDAY_SOLAR)) {
                    strTemp = "已根据生日得出星座";
                }
            }
            if (Utility.isNotEmpty(strTemp)) {
                activity.showToast(strTemp);
            } else {
                singleUtils.show(entity);
            }
        }
    }

    /**
     * 增加新客户和修改客户信息 共有参数的判断
     */
    public Map<String, Object> checkBirthdayParams(BaseActivity activity, Map<String, CustomerFileNameOrValueEntity> map, boolean isAdd) {
        // Checks run in order and stop at the first failure, which shows one toast and returns the
        // params map with no field entries added. map must contain name, sex and phoneNo entries,
        // plus birthdayRank when isAdd is true.
        CustomerFileNameOrValueEntity entityPhone = map.get("phoneNo");
        String data = "";
        // The spare phone is read and checked only when editing; a missing entry leaves data
        // empty, which skips its check.
        if (!isAdd && null != map.get("sparePhoneNo"))
            data = map.get("sparePhoneNo").getValue();
        Map<String, Object> params = HttpUtils.getNewMap();
        if (Utility.isEmpty(map.get("name").getValue())) {
            activity.showToast("请填写顾客称呼");
        } else if (Utility.isEmpty(map.get("sex").getValue())) {
            activity.showToast("请选择性别");
        } else if (isAdd && Utility.isEmpty(map.get("birthdayRank").getValue())) {
            activity.showToast("请选择年龄段");
        } else if (Utility.isNotEmpty(map.get("weChatNo")) && StringUtils.isChinese(map.get("weChatNo").getValue())) {
            activity.showToast("微信号不能包含汉字");
        } else if (Utility.isNotEmpty(entityPhone.getValue()) && !StringUtils.isMobileNO(entityPhone.getValue())) {
            activity.showToast("手机号码错误，请重新输入");
        } else if (!isAdd && Utility.isNotEmpty(data) && !StringUtils.isMobileNO(data)) {
            activity.showToast("手机号码错误，请重新输入");
        } else {
            // On success every map key becomes a parameter in map iteration order; birthday and
            // sex are converted, and all other values are passed through unchanged, empty or null
            // included.
            for (String key : map.keySet()) {
                if (key.equals("birthday")) {//判断生日 是否具有年份1 是 0否
                    CustomerFileNameOrValueEntity entityBirthday = map.get("birthday");
                    if (Utility.isNotEmpty(entityBirthday.getValue())) {
                        // The timestamp string is parsed back and formatted by TimeUtil according
                        // to the year flag; birthdayType and birthdayHaveYear are sent as decimal
                        // strings alongside it. An empty birthday sends none of the three.
                        params.put(key, TimeUtil.getBirthdayTextToService(Long.parseLong(entityBirthday.getValue()), entityBirthday.getBirthdayHaveYear()));
                        params.put("birthdayType", entityBirthday.getBirthdayType() + "");
                        params.put("birthdayHaveYear", entityBirthday.getBirthdayHaveYear() + "");
                    }
                } else if (key.equals("sex")) {
                    //男性输入的给0 其他给1
                    CustomerFileNameOrValueEntity entitySex = map.get("sex");
                    if (Utility.isNotEmpty(entitySex.getValue())) {
                        // Only an exact match of the male label gives SEX_MAN; any other non-empty
                        // text gives SEX_WOMEN, sent as its decimal string.
                        params.put(key, (entitySex.getValue().equals("男") ? CustomerFileNameOrValueEntity.SEX_MAN : CustomerFileNameOrValueEntity.SEX_WOMEN) + "");
                    }
                } else {
                    params.put(key, map.get(key).getValue());
                }
            }
        }
        return params;
    }

}
