ListViewWrapper ListView1 0 0 290 332 true
