/*
 * Gives Gson the full generic type ArrayList<ApiResponseModel> so that a JSON array can be read
 * into that list.
 */
package com.brarono.babyphotoframe.utils;

import com.google.gson.reflect.TypeToken;
import com.brarono.babyphotoframe.model.ApiResponseModel;

import java.util.ArrayList;

class ApiResponseListType extends TypeToken<ArrayList<ApiResponseModel>> {
}
