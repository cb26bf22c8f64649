// Stand-in for Umeng update's UpdateResponse: the details of an update, which the stand-in agent never finds.
package com.umeng.update;

public class UpdateResponse {
}
