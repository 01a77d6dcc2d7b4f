package com.renbetix.stewardguide.maintain.entity;

import java.io.Serializable;

/**
 * A title entry of the maintenance home (key "lst"); JsonParse only creates and counts them.
 */
public class MaintainClientVO implements Serializable {

}
