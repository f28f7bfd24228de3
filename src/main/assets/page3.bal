ListViewWrapper ListView3 0 0 290 332 true
