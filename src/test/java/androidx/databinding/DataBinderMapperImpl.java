package androidx.databinding;

// SCRATCH (common): stands in for the app-level mapper until the app mapper compiles; not committed
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.bratanix.android.common.DataBinderMapperImpl());
  }
}
