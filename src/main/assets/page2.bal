ListViewWrapper ListView2 0 0 300 330 true
ListViewWrapper ListView5 0 0 300 330 false
